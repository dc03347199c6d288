/*
 * Fetches JSON lists and texts from a remote HTTP API, turns them into newdownload, griditems and
 * albums model objects or plain strings, and keeps small string settings in the app's default
 * SharedPreferences. Callers reach one shared object through getInstance and call its blocking
 * request methods, each of which builds its own HttpClient, reads the whole body and parses it
 * with org.json. The stored "op" value, written by Login, decides which query flag the list
 * requests send and which nested per-operator object fills the generic price, code and shortcode,
 * while the stored "L" value picks the title fields. List methods return an empty list for an
 * empty array and null when any step throws.
 */
package com.mimevo.sam3ni;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mimevo.sam3ni.Model.albums;
import com.mimevo.sam3ni.Model.griditems;
import com.mimevo.sam3ni.Model.newdownload;
import com.mimevo.sam3ni.helpers.LoggerHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries no request state: apart from the shared instance every value lives in locals or in
 * SharedPreferences, so one object can serve every screen. All request methods block the calling
 * thread until the reply has been read in full.
 */
public class Controller {
    /**
     * Set once by getInstance on first use and reused for the rest of the process.
     */
    private static Controller instance = null;

    protected Controller() {

    }

    /**
     * Creates the instance the first time it is asked for and returns that same object on every
     * later call; the protected constructor leaves construction to this package and to subclasses.
     */
    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    /**
     * Requests the downloaded list for the stored operator and maps each array element to a
     * newdownload with title, id, file URL, image URL and per-operator and generic price, code and
     * shortcode. Returns an empty list for an empty array and null if the request, the read or any
     * parse step throws, so a single bad element discards the whole list.
     */
    public ArrayList<newdownload> getnewdownload(Context con) {
        String PrevLink = "http://ringtone-api.example/api/v1/downloaded";
        // con must be an Activity: this cast runs before the try block, so any other Context type
        // throws ClassCastException to the caller instead of producing a null result.
        String oper = getSharedPreferncesValue((Activity) con, "op");
        String PrevLink2 = "";
        // Maps the stored operator to a query string: "16" gives ?stc=1, "17" gives ?zain=1, "18"
        // gives ?mobily=1, and an empty or unknown value leaves the URL with no query at all.
        if (oper.equals("16")) {
            PrevLink2 = "?stc=1";
        } else if (oper.equals("17")) {
            PrevLink2 = "?zain=1";
        } else if (oper.equals("18")) {
            PrevLink2 = "?mobily=1";
        }

        PrevLink = PrevLink + PrevLink2;
        LoggerHelper.error("getnewdownload url : " + PrevLink);
        // Stays null unless parsing reaches the list creation, which is how callers tell a failure
        // from an empty result.
        ArrayList<newdownload> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(PrevLink);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // On any other status the body is not read and the builder stays empty; the JSONArray
            // constructor below then throws on the empty text, so a non-200 reply ends as a null
            // return through the catch.
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                // readLine strips line terminators; JSON never needs whitespace between tokens and
                // cannot hold a raw line break inside a string, so the joined text parses the same
                // as the original body.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            Log.v("Result = ", builder.toString());

            // The body must be a top-level JSON array; a JSON object or any other text throws
            // here.
            JSONArray jresponse = new JSONArray(builder.toString());
            aReturn = new ArrayList<newdownload>();
            for (int i = 0; i < jresponse.length(); i++) {
                newdownload obj = new newdownload();
                // getJSONObject throws if an element is not an object, which also aborts the whole
                // list through the catch.
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                // Reads the "L" preference again for every element; when it equals "AR" the title
                // joins performer and title, otherwise en_performer and en_title. Example:
                // performer "A" and title "B" give the title "A - B".
                if (getInstance().getSharedPreferncesValue((Activity) con, "L").equals("AR")) {
                    obj.setTitle(oit.opt("performer") + " - " + oit.optString("title"));
                } else {
                    obj.setTitle(oit.opt("en_performer") + " - " + oit.optString("en_title"));
                }
                // optString returns an empty string for a missing key, so these setters receive a
                // non-null value even when the element lacks the field.
                obj.setId(oit.optString("nid"));
                obj.setUrl(oit.optString("file"));
                obj.setImageurl(oit.optString("fileImage"));
                // Each per-operator object holds Price, code and short code as strings that are
                // themselves JSON objects, with the wanted value under "#markup". Example: a Price
                // of {"#markup":"5"} is parsed a second time and "5" goes to setPriceZain. The
                // whole block is skipped when rbtZain is absent or not an object, so the Zain
                // setters are then not called at all.
                if (oit.optJSONObject("rbtZain") != null) {

                    JSONObject zz = new JSONObject(oit.optJSONObject("rbtZain").toString());
                    String zz9 = zz.optString("Price");
                    String zz2 = zz.optString("code");
                    String zz3 = zz.optString("short code");

                    // An empty string means the field was absent, so the setter gets "" without a
                    // second parse; a non-empty value that is not JSON object text throws and
                    // makes the whole result null.
                    if (!zz9.equals("")) {
                        JSONObject zzz9 = new JSONObject(zz9);
                        String zzzzz9 = zzz9.optString("#markup");
                        obj.setPriceZain(zzzzz9);
                    } else {
                        obj.setPriceZain("");
                    }

                    if (!zz2.equals("")) {
                        JSONObject zzz2 = new JSONObject(zz2);
                        String zzzzz2 = zzz2.optString("#markup");
                        obj.setCodeZain(zzzzz2);
                    } else {
                        obj.setCodeZain("");
                    }

                    if (!zz3.equals("")) {
                        JSONObject zzz3 = new JSONObject(zz3);
                        String zzzzz3 = zzz3.optString("#markup");
                        obj.setShortcodeZain(zzzzz3);
                    } else {
                        obj.setShortcodeZain("");
                    }

                }
                // Same nested "#markup" unpacking as the rbtZain block, here filling the
                // STC-specific price, code and shortcode.
                if (oit.optJSONObject("rbtSTC") != null) {

                    JSONObject uu = new JSONObject(oit.optJSONObject("rbtSTC").toString());
                    String uu9 = uu.optString("Price");
                    String uu2 = uu.optString("code");
                    String uu3 = uu.optString("short code");

                    if (!uu9.equals("")) {
                        JSONObject uuz9 = new JSONObject(uu9);
                        String uuz99 = uuz9.optString("#markup");
                        obj.setPriceSTC(uuz99);
                    } else {
                        obj.setPriceSTC("");
                    }

                    if (!uu2.equals("")) {
                        JSONObject uuz2 = new JSONObject(uu2);
                        String uuz22 = uuz2.optString("#markup");
                        obj.setCodeSTC(uuz22);
                    } else {
                        obj.setCodeSTC("");
                    }

                    if (!uu3.equals("")) {
                        JSONObject uuz3 = new JSONObject(uu3);
                        String uuz33 = uuz3.optString("#markup");
                        obj.setShortcodeSTC(uuz33);
                    } else {
                        obj.setShortcodeSTC("");
                    }

                }

                // Same unpacking again for rbtMobily; all three blocks run whatever operator is
                // stored, so one item can carry values for every operator at once.
                if (oit.optJSONObject("rbtMobily") != null) {

                    JSONObject m = new JSONObject(oit.optJSONObject("rbtMobily").toString());
                    String mm9 = m.optString("Price");
                    String mm2 = m.optString("code");
                    String mm3 = m.optString("short code");

                    if (!mm9.equals("")) {
                        JSONObject mmm9 = new JSONObject(mm9);
                        String mmmm9 = mmm9.optString("#markup");
                        obj.setPriceMobily(mmmm9);
                    } else {
                        obj.setPriceMobily("");
                    }

                    if (!mm2.equals("")) {
                        JSONObject mmm2 = new JSONObject(mm2);
                        String mmmm2 = mmm2.optString("#markup");
                        obj.setCodeMobily(mmmm2);
                    } else {
                        obj.setCodeMobily("");
                    }

                    if (!mm3.equals("")) {
                        JSONObject mmm3 = new JSONObject(mm3);
                        String mmmm3 = mmm3.optString("#markup");
                        obj.setShortcodeMobily(mmmm3);
                    } else {
                        obj.setShortcodeMobily("");
                    }


                }

                // Second pass: the stored operator decides which per-operator object also feeds
                // the generic price, code and shortcode set through setPrice, setCode and
                // setShortcode.
                String oper2 = getSharedPreferncesValue((Activity) con, "op");
                if (oper2.equals("16")) {

                    // This branch makes no presence or emptiness checks: the element must have an
                    // rbtSTC object whose Price, code and short code all hold JSON object text, or
                    // the thrown exception sends the method to its catch and the whole list
                    // becomes null.
                    JSONObject sub = new JSONObject(oit.optJSONObject("rbtSTC").toString());
                    String p = sub.optString("Price");
                    String c = sub.optString("code");
                    String s = sub.optString("short code");

                    JSONObject pp = new JSONObject(p);
                    String vp = pp.optString("#markup");
                    obj.setPrice(vp);
                    // Stores the same value the STC block above already set, so after this branch
                    // the STC price and the generic price agree.
                    obj.setPriceSTC(vp);
                    JSONObject cc = new JSONObject(c);
                    String vc = cc.optString("#markup");
                    obj.setCode(vc);
                    JSONObject ss = new JSONObject(s);
                    String vs = ss.optString("#markup");
                    obj.setShortcode(vs);
                } else if (oper2.equals("17")) {
                    // An element without an rbtZain object gets empty generic price, code and
                    // shortcode here instead of ending the parse; a present object still needs
                    // JSON text in all three fields.
                    if (oit.optJSONObject("rbtZain") != null) {

                        JSONObject rbtZain = new JSONObject(oit.optJSONObject("rbtZain").toString());

                        String zp = rbtZain.optString("Price");
                        String zc = rbtZain.optString("code");
                        String zs = rbtZain.optString("short code");

                        JSONObject Zpp = new JSONObject(zp);
                        String Zvp = Zpp.optString("#markup");
                        obj.setPrice(Zvp);
                        obj.setPriceZain(Zvp);

                        JSONObject Zcc = new JSONObject(zc);
                        String Zvc = Zcc.optString("#markup");
                        obj.setCode(Zvc);

                        JSONObject Zss = new JSONObject(zs);
                        String Zvs = Zss.optString("#markup");
                        obj.setShortcode(Zvs);
                    } else {
                        obj.setPrice("");
                        obj.setCode("");
                        obj.setShortcode("");
                    }

                } else if (oper2.equals("18")) {
                    // Needs an rbtMobily object with JSON object text in all three fields, under
                    // the same conditions as the "16" branch.
                    JSONObject mm = new JSONObject(oit.optJSONObject("rbtMobily").toString());

                    String mp = mm.optString("Price");
                    String mc = mm.optString("code");
                    String ms = mm.optString("short code");

                    JSONObject mmp = new JSONObject(mp);
                    String mmvp = mmp.optString("#markup");
                    obj.setPrice(mmvp);
                    obj.setPriceMobily(mmvp);

                    JSONObject mmc = new JSONObject(mc);
                    String mmvc = mmc.optString("#markup");
                    obj.setCode(mmvc);

                    JSONObject mmss = new JSONObject(ms);
                    String mmms = mmss.optString("#markup");
                    obj.setShortcode(mmms);
                } else {
                    // Any other operator value, including the "" returned when none is stored,
                    // leaves the generic fields empty while the per-operator fields keep what the
                    // blocks above set.
                    obj.setPrice("");
                    obj.setCode("");
                    obj.setShortcode("");
                }


                // Reached only after every step for this element succeeded, so the list holds
                // complete items in response order.
                aReturn.add(obj);
            }


        } catch (Exception e) {
            // Any exception, from the network, the read, a cast or a JSON step, lands here; the
            // partly built list is dropped so callers see null rather than a short list.
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }


    /**
     * Fetches the new list with the same operator query flag, the same element mapping and the
     * same null-on-failure rule as getnewdownload. Under operator "17" this method parses rbtZain
     * without a presence check, so every element then needs a parseable rbtZain object as well.
     */
    public ArrayList<newdownload> getNewRingtons(Context con) {
        String PrevLink = "http://ringtone-api.example/api/v1/new";
        String oper = getSharedPreferncesValue((Activity) con, "op");
        String PrevLink2 = "";
        if (oper.equals("16")) {
            PrevLink2 = "?stc=1";
        } else if (oper.equals("17")) {
            PrevLink2 = "?zain=1";
        } else if (oper.equals("18")) {
            PrevLink2 = "?mobily=1";
        }


        PrevLink = PrevLink + PrevLink2;
        // Null until the parse reaches list creation; callers read null as failure and an empty
        // list as no items.
        ArrayList<newdownload> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(PrevLink);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                // Only logs; the empty builder still reaches the JSONArray parse below, which
                // throws and yields null.
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());

            JSONArray jresponse = new JSONArray(builder.toString());
            aReturn = new ArrayList<newdownload>();
            for (int i = 0; i < jresponse.length(); i++) {
                newdownload obj = new newdownload();
                // Reparses the element as its own JSONObject; an element that is not an object
                // throws and nulls the whole list.
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                if (getInstance().getSharedPreferncesValue((Activity) con, "L").equals("AR")) {
                    obj.setTitle(oit.opt("performer") + " - " + oit.optString("title"));
                } else {
                    obj.setTitle(oit.opt("en_performer") + " - " + oit.optString("en_title"));
                }
                obj.setId(oit.optString("nid"));
                obj.setUrl(oit.optString("file"));
                obj.setImageurl(oit.optString("fileImage"));

                // Same three guarded per-operator blocks as in getnewdownload, each unpacking
                // Price, code and short code through their "#markup" member.
                if (oit.optJSONObject("rbtZain") != null) {

                    JSONObject zz = new JSONObject(oit.optJSONObject("rbtZain").toString());
                    String zz9 = zz.optString("Price");
                    String zz2 = zz.optString("code");
                    String zz3 = zz.optString("short code");

                    if (!zz9.equals("")) {
                        JSONObject zzz9 = new JSONObject(zz9);
                        String zzzzz9 = zzz9.optString("#markup");
                        obj.setPriceZain(zzzzz9);
                    } else {
                        obj.setPriceZain("");
                    }

                    if (!zz2.equals("")) {
                        JSONObject zzz2 = new JSONObject(zz2);
                        String zzzzz2 = zzz2.optString("#markup");
                        obj.setCodeZain(zzzzz2);
                    } else {
                        obj.setCodeZain("");
                    }

                    if (!zz3.equals("")) {
                        JSONObject zzz3 = new JSONObject(zz3);
                        String zzzzz3 = zzz3.optString("#markup");
                        obj.setShortcodeZain(zzzzz3);
                    } else {
                        obj.setShortcodeZain("");
                    }

                }
                if (oit.optJSONObject("rbtSTC") != null) {

                    JSONObject uu = new JSONObject(oit.optJSONObject("rbtSTC").toString());
                    String uu9 = uu.optString("Price");
                    String uu2 = uu.optString("code");
                    String uu3 = uu.optString("short code");

                    if (!uu9.equals("")) {
                        JSONObject uuz9 = new JSONObject(uu9);
                        String uuz99 = uuz9.optString("#markup");
                        obj.setPriceSTC(uuz99);
                    } else {
                        obj.setPriceSTC("");
                    }

                    if (!uu2.equals("")) {
                        JSONObject uuz2 = new JSONObject(uu2);
                        String uuz22 = uuz2.optString("#markup");
                        obj.setCodeSTC(uuz22);
                    } else {
                        obj.setCodeSTC("");
                    }

                    if (!uu3.equals("")) {
                        JSONObject uuz3 = new JSONObject(uu3);
                        String uuz33 = uuz3.optString("#markup");
                        obj.setShortcodeSTC(uuz33);
                    } else {
                        obj.setShortcodeSTC("");
                    }

                }

                if (oit.optJSONObject("rbtMobily") != null) {

                    JSONObject m = new JSONObject(oit.optJSONObject("rbtMobily").toString());
                    String mm9 = m.optString("Price");
                    String mm2 = m.optString("code");
                    String mm3 = m.optString("short code");

                    if (!mm9.equals("")) {
                        JSONObject mmm9 = new JSONObject(mm9);
                        String mmmm9 = mmm9.optString("#markup");
                        obj.setPriceMobily(mmmm9);
                    } else {
                        obj.setPriceMobily("");
                    }

                    if (!mm2.equals("")) {
                        JSONObject mmm2 = new JSONObject(mm2);
                        String mmmm2 = mmm2.optString("#markup");
                        obj.setCodeMobily(mmmm2);
                    } else {
                        obj.setCodeMobily("");
                    }

                    if (!mm3.equals("")) {
                        JSONObject mmm3 = new JSONObject(mm3);
                        String mmmm3 = mmm3.optString("#markup");
                        obj.setShortcodeMobily(mmmm3);
                    } else {
                        obj.setShortcodeMobily("");
                    }


                }

                // Read once per element from the same preference as the query flag above, so the
                // flag sent and the object read normally match.
                String oper2 = getSharedPreferncesValue((Activity) con, "op");
                if (oper2.equals("16")) {

                    JSONObject sub = new JSONObject(oit.optJSONObject("rbtSTC").toString());
                    String p = sub.optString("Price");
                    String c = sub.optString("code");
                    String s = sub.optString("short code");

                    JSONObject pp = new JSONObject(p);
                    String vp = pp.optString("#markup");
                    obj.setPrice(vp);
                    obj.setPriceSTC(vp);
                    JSONObject cc = new JSONObject(c);
                    String vc = cc.optString("#markup");
                    obj.setCode(vc);
                    JSONObject ss = new JSONObject(s);
                    String vs = ss.optString("#markup");
                    obj.setShortcode(vs);
                } else if (oper2.equals("17")) {

                    // Unlike the guarded "17" branch in getnewdownload, this parse requires
                    // rbtZain with JSON text in all three fields; anything else returns null for
                    // the list.
                    JSONObject sub = new JSONObject(oit.optJSONObject("rbtZain").toString());
                    String zp = sub.optString("Price");
                    String zc = sub.optString("code");
                    String zs = sub.optString("short code");

                    JSONObject Zpp = new JSONObject(zp);
                    String Zvp = Zpp.optString("#markup");
                    obj.setPrice(Zvp);
                    obj.setPriceZain(Zvp);

                    JSONObject Zcc = new JSONObject(zc);
                    String Zvc = Zcc.optString("#markup");
                    obj.setCode(Zvc);

                    JSONObject Zss = new JSONObject(zs);
                    String Zvs = Zss.optString("#markup");
                    obj.setShortcode(Zvs);
                } else if (oper2.equals("18")) {
                    // Requires an rbtMobily object with JSON text in Price, code and short code,
                    // or the method returns null.
                    JSONObject sub = new JSONObject(oit.optJSONObject("rbtMobily").toString());

                    String mp = sub.optString("Price");
                    String mc = sub.optString("code");
                    String ms = sub.optString("short code");

                    JSONObject mmp = new JSONObject(mp);
                    String mmvp = mmp.optString("#markup");
                    obj.setPrice(mmvp);
                    obj.setPriceMobily(mmvp);

                    JSONObject mmc = new JSONObject(mc);
                    String mmvc = mmc.optString("#markup");
                    obj.setCode(mmvc);

                    JSONObject mmss = new JSONObject(ms);
                    String mmms = mmss.optString("#markup");
                    obj.setShortcode(mmms);
                } else {
                    obj.setPrice("");
                    obj.setCode("");
                    obj.setShortcode("");
                }


                aReturn.add(obj);
            }


        } catch (Exception e) {
            Log.v("loadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }

    /**
     * Fetches the category list, which sends no operator flag, and maps each element to a
     * griditems with title, id from categoryId and icon from categoryImage. Returns an empty list
     * for an empty array and null on any failure, including a non-200 reply.
     */
    public ArrayList<griditems> getgriditems(Context con) {
        String PrevLink = "http://ringtone-api.example/api/v1/categories";
        Log.d("", "getgriditems: " + PrevLink);
        ArrayList<griditems> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(PrevLink);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());

            JSONArray jresponse = new JSONArray(builder.toString());
            aReturn = new ArrayList<griditems>();
            for (int i = 0; i < jresponse.length(); i++) {
                griditems obj = new griditems();
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                // When "L" equals "AR" the title comes from title, otherwise from titleEn; a
                // missing key gives an empty title rather than an exception.
                if (getInstance().getSharedPreferncesValue((Activity) con, "L").equals("AR")) {
                    obj.setTitle(oit.optString("title"));
                } else {
                    obj.setTitle(oit.optString("titleEn"));
                }
                // Missing categoryId or categoryImage keys give empty strings, so the item is
                // still added.
                obj.setId(oit.optString("categoryId"));
                obj.setIcon(oit.optString("categoryImage"));
                aReturn.add(obj);
            }


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }

    /**
     * Fetches one page of the items in a category for the stored operator. Unlike the sibling list
     * methods it reads the body whatever the status, rewrites empty nested arrays before parsing,
     * and also sets nid, performer and rbt on each newdownload. Returns null on any failure and an
     * empty list for an empty page.
     */
    public ArrayList<newdownload> getCategoryItems(Context con, String cat_id, String pageNo) {
        String oper = getSharedPreferncesValue((Activity) con, "op");
        String PrevLink2 = "";
        if (oper.equals("16")) {
            PrevLink2 = "stc=1";
        } else if (oper.equals("17")) {
            PrevLink2 = "zain=1";
        } else if (oper.equals("18")) {
            PrevLink2 = "mobily=1";
        }

        // Example: op "16", cat_id "7" and pageNo "2" give category=7&stc=1&page=2 as the query;
        // with no recognised op the flag is empty and two ampersands sit together. cat_id and
        // pageNo are inserted as given, so they must already be URL-safe.
        String link = "http://ringtone-api.example/api/v1/category-items?category=" + cat_id + "&" + PrevLink2 + "&page=" + pageNo;
        Log.v("g libk = ", link);
        ArrayList<newdownload> aReturn = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet requestForTest = new HttpGet(link);
            InputStream inputStream = null;
            HttpResponse responseGet = client.execute(requestForTest);
            StatusLine statusLine = responseGet.getStatusLine();
            // The status code is read and discarded, so an error page is parsed like a normal
            // reply and fails only if its body is not a JSON array.
            statusLine.getStatusCode();
            inputStream = responseGet.getEntity().getContent(); // Get the data in the entity
            // readFully returns the body as one string, keeping any line breaks, which the JSON
            // parser treats as whitespace.
            String entityResponse = readFully(inputStream);
            // empty nested arrays are turned into empty objects so optJSONObject can read them
            if (!entityResponse.equals("[]")) {
                entityResponse = entityResponse.replaceAll("\\[]", "{}");
            }


            // An empty page, left untouched above, parses as an array of length zero and yields an
            // empty list.
            JSONArray jresponse = new JSONArray(entityResponse);
            aReturn = new ArrayList<newdownload>();
            for (int i = 0; i < jresponse.length(); i++) {
                newdownload obj = new newdownload();
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                // Under "AR" performer and rbt come from performer and rbt, otherwise from
                // en_performer and en_rbt, matching the chosen title fields.
                if (getInstance().getSharedPreferncesValue((Activity) con, "L").equals("AR")) {
                    obj.setTitle(oit.opt("performer") + " - " + oit.optString("title"));
                    obj.setPerformer(oit.optString("performer"));
                    obj.setRbt(oit.optString("rbt"));
                } else {
                    obj.setTitle(oit.opt("en_performer") + " - " + oit.optString("en_title"));
                    obj.setPerformer(oit.optString("en_performer"));
                    obj.setRbt(oit.optString("en_rbt"));
                }
                // id holds the category id here and the item's own node id goes to nid, whereas
                // the other list methods put nid into id.
                obj.setId(oit.optString("categoryId"));
                obj.setNid(oit.optString("nid"));
                // File and image URLs come from rbtFile and rbtFileImage, not the file and
                // fileImage keys used by the downloaded and new lists.
                obj.setUrl(oit.optString("rbtFile"));
                obj.setImageurl(oit.optString("rbtFileImage"));

                // An empty array under rbtZain, rewritten to {} above, makes optJSONObject return
                // an empty object, so the block still runs and every optString gives "", setting
                // all three Zain fields to "".
                if (oit.optJSONObject("rbtZain") != null) {

                    JSONObject zz = new JSONObject(oit.optJSONObject("rbtZain").toString());
                    String zz9 = zz.optString("Price");
                    String zz2 = zz.optString("code");
                    String zz3 = zz.optString("short code");

                    if (!zz9.equals("")) {
                        JSONObject zzz9 = new JSONObject(zz9);
                        String zzzzz9 = zzz9.optString("#markup");
                        obj.setPriceZain(zzzzz9);
                    } else {
                        obj.setPriceZain("");
                    }

                    if (!zz2.equals("")) {
                        JSONObject zzz2 = new JSONObject(zz2);
                        String zzzzz2 = zzz2.optString("#markup");
                        obj.setCodeZain(zzzzz2);
                    } else {
                        obj.setCodeZain("");
                    }

                    if (!zz3.equals("")) {
                        JSONObject zzz3 = new JSONObject(zz3);
                        String zzzzz3 = zzz3.optString("#markup");
                        obj.setShortcodeZain(zzzzz3);
                    } else {
                        obj.setShortcodeZain("");
                    }

                }
                if (oit.optJSONObject("rbtSTC") != null) {

                    JSONObject uu = new JSONObject(oit.optJSONObject("rbtSTC").toString());
                    String uu9 = uu.optString("Price");
                    String uu2 = uu.optString("code");
                    String uu3 = uu.optString("short code");

                    if (!uu9.equals("")) {
                        JSONObject uuz9 = new JSONObject(uu9);
                        String uuz99 = uuz9.optString("#markup");
                        obj.setPriceSTC(uuz99);
                    } else {
                        obj.setPriceSTC("");
                    }

                    if (!uu2.equals("")) {
                        JSONObject uuz2 = new JSONObject(uu2);
                        String uuz22 = uuz2.optString("#markup");
                        obj.setCodeSTC(uuz22);
                    } else {
                        obj.setCodeSTC("");
                    }

                    if (!uu3.equals("")) {
                        JSONObject uuz3 = new JSONObject(uu3);
                        String uuz33 = uuz3.optString("#markup");
                        obj.setShortcodeSTC(uuz33);
                    } else {
                        obj.setShortcodeSTC("");
                    }

                }

                if (oit.optJSONObject("rbtMobily") != null) {

                    JSONObject m = new JSONObject(oit.optJSONObject("rbtMobily").toString());
                    String mm9 = m.optString("Price");
                    String mm2 = m.optString("code");
                    String mm3 = m.optString("short code");

                    if (!mm9.equals("")) {
                        JSONObject mmm9 = new JSONObject(mm9);
                        String mmmm9 = mmm9.optString("#markup");
                        obj.setPriceMobily(mmmm9);
                    } else {
                        obj.setPriceMobily("");
                    }

                    if (!mm2.equals("")) {
                        JSONObject mmm2 = new JSONObject(mm2);
                        String mmmm2 = mmm2.optString("#markup");
                        obj.setCodeMobily(mmmm2);
                    } else {
                        obj.setCodeMobily("");
                    }

                    if (!mm3.equals("")) {
                        JSONObject mmm3 = new JSONObject(mm3);
                        String mmmm3 = mmm3.optString("#markup");
                        obj.setShortcodeMobily(mmmm3);
                    } else {
                        obj.setShortcodeMobily("");
                    }


                }

                String oper2 = getSharedPreferncesValue((Activity) con, "op");
                if (oper2.equals("16")) {

                    // Parses rbtSTC without checks, so each element needs JSON object text in all
                    // three STC fields under operator "16", or the page comes back null.
                    JSONObject sub = new JSONObject(oit.optJSONObject("rbtSTC").toString());
                    String p = sub.optString("Price");
                    String c = sub.optString("code");
                    String s = sub.optString("short code");

                    JSONObject pp = new JSONObject(p);
                    String vp = pp.optString("#markup");
                    obj.setPrice(vp);
                    obj.setPriceSTC(vp);
                    JSONObject cc = new JSONObject(c);
                    String vc = cc.optString("#markup");
                    obj.setCode(vc);
                    JSONObject ss = new JSONObject(s);
                    String vs = ss.optString("#markup");
                    obj.setShortcode(vs);
                } else if (oper2.equals("17")) {

                    // Checks only that the key exists; an empty array arrives here as {} after the
                    // rewrite, and each field is tested for emptiness before its second parse, so
                    // a blank Zain entry yields empty generic values instead of an exception.
                    if (oit.has("rbtZain")) {
                        LoggerHelper.error(">>>>> " + oit.optJSONObject("rbtZain"));
                        JSONObject sub = new JSONObject(oit.optJSONObject("rbtZain").toString());
                        String zp = sub.optString("Price");
                        String zc = sub.optString("code");
                        String zs = sub.optString("short code");
                        if (!zp.equals("")) {
                            JSONObject Zpp = new JSONObject(zp);
                            String Zvp = Zpp.optString("#markup");
                            obj.setPrice(Zvp);
                            obj.setPriceZain(Zvp);
                        } else {
                            obj.setPrice("");
                            obj.setPriceZain("");
                        }

                        if (!zc.equals("")) {
                            JSONObject Zcc = new JSONObject(zc);
                            String Zvc = Zcc.optString("#markup");
                            obj.setCode(Zvc);
                        } else {
                            obj.setCode("");
                        }


                        if (!zs.equals("")) {
                            JSONObject Zss = new JSONObject(zs);
                            String Zvs = Zss.optString("#markup");
                            obj.setShortcode(Zvs);
                        } else {
                            obj.setShortcode("");
                        }
                    } else {
                        obj.setPrice("");
                        obj.setCode("");
                        obj.setShortcode("");
                    }
                } else if (oper2.equals("18")) {
                    // getJSONObject throws when rbtMobily is missing or not an object, ending the
                    // parse with a null result; the empty-array rewrite is what lets an empty
                    // Mobily entry pass this call.
                    JSONObject sub = new JSONObject(oit.getJSONObject("rbtMobily").toString());
                    LoggerHelper.error("mobily_sub : " + sub.toString());

                    // An empty object, such as one produced by the rewrite, leaves the generic
                    // fields empty; otherwise getString requires Price and short code to exist,
                    // while code may be absent.
                    if (!sub.toString().equals("{}")) {
                        String mp = sub.getString("Price");
                        String mc = "";
                        // code is optional: when missing, mc stays "" and setCode gets "" below
                        // without a second parse.
                        if (sub.has("code")) {
                            mc = sub.getString("code");
                        }
                        String ms = sub.getString("short code");

                        JSONObject mmp = new JSONObject(mp);
                        String mmvp = mmp.optString("#markup");
                        obj.setPrice(mmvp);
                        obj.setPriceMobily(mmvp);

                        if (!mc.equals("")) {
                            JSONObject mmc = new JSONObject(mc);
                            String mmvc = mmc.optString("#markup");
                            obj.setCode(mmvc);
                        } else {
                            obj.setCode("");
                        }

                        JSONObject mmss = new JSONObject(ms);
                        String mmms = mmss.optString("#markup");
                        obj.setShortcode(mmms);
                    } else {
                        obj.setPrice("");
                        obj.setCode("");
                        obj.setShortcode("");
                    }

                } else {
                    obj.setPrice("");
                    obj.setCode("");
                    obj.setShortcode("");
                }


                aReturn.add(obj);
            }


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }

    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1, then decodes the
     * collected bytes with the platform default charset. Any IOException from the stream
     * propagates to the caller, where the list methods catch it.
     */
    public String readFully(InputStream entityResponse) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = entityResponse.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        return baos.toString();
    }

    /**
     * Fetches one page of the rbt list filtered by album for the stored operator. Its elements use
     * the keys Zain, STC and Mobily for the per-operator objects instead of the rbt-prefixed keys,
     * and nid fills both id and nid; failure returns null as in the other list methods.
     */
    public ArrayList<newdownload> getCategoryItemsfroalbums(Context con, String albumID, String pageNo) {
        String oper = getSharedPreferncesValue((Activity) con, "op");
        String PrevLink2 = "";
        if (oper.equals("16")) {
            PrevLink2 = "stc=1";
        } else if (oper.equals("17")) {
            PrevLink2 = "zain=1";
        } else if (oper.equals("18")) {
            PrevLink2 = "mobily=1";
        }

        // Example: op "17", albumID "3" and pageNo "1" give zain=1&album=3&page=1 as the query;
        // with no recognised op the query starts with an ampersand.
        String link = "http://ringtone-api.example/api/v1/rbt?" + PrevLink2 + "&album=" + albumID + "&page=" + pageNo;
        Log.v("zzz", link);
        ArrayList<newdownload> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(link);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.e("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            // Non-200 replies leave the builder empty, so the array parse below throws and the
            // method returns null.
            Log.e("Result = ", builder.toString());

            JSONArray jresponse = new JSONArray(builder.toString());
            aReturn = new ArrayList<newdownload>();
            for (int i = 0; i < jresponse.length(); i++) {
                newdownload obj = new newdownload();
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                // Uses the overload that needs no Activity for "L", while op is still read through
                // the Activity cast.
                if (getInstance().getSharedPreferncesValue("L").equals("AR")) {
                    obj.setTitle(oit.opt("performer") + " - " + oit.optString("title"));
                    // The rbt value is the plain title text, without the performer prefix that the
                    // full title carries.
                    obj.setRbt(oit.optString("title"));
                    obj.setPerformer(oit.optString("performer"));
                } else {
                    obj.setTitle(oit.opt("en_performer") + " - " + oit.optString("en_title"));
                    obj.setRbt(oit.optString("en_title"));
                    obj.setPerformer(oit.optString("en_performer"));
                }

                obj.setId(oit.optString("nid"));
                obj.setNid(oit.optString("nid"));
                obj.setUrl(oit.optString("rbtFile"));
                obj.setImageurl(oit.optString("rbtFileImage"));

                // Guarded the same way as the rbt-prefixed blocks elsewhere: when Zain is absent
                // the Zain setters are skipped, and empty fields become "".
                if (oit.optJSONObject("Zain") != null) {

                    JSONObject zz = new JSONObject(oit.optJSONObject("Zain").toString());
                    String zz9 = zz.optString("Price");
                    String zz2 = zz.optString("code");
                    String zz3 = zz.optString("short code");

                    if (!zz9.equals("")) {
                        JSONObject zzz9 = new JSONObject(zz9);
                        String zzzzz9 = zzz9.optString("#markup");
                        obj.setPriceZain(zzzzz9);
                    } else {
                        obj.setPriceZain("");
                    }

                    if (!zz2.equals("")) {
                        JSONObject zzz2 = new JSONObject(zz2);
                        String zzzzz2 = zzz2.optString("#markup");
                        obj.setCodeZain(zzzzz2);
                    } else {
                        obj.setCodeZain("");
                    }

                    if (!zz3.equals("")) {
                        JSONObject zzz3 = new JSONObject(zz3);
                        String zzzzz3 = zzz3.optString("#markup");
                        obj.setShortcodeZain(zzzzz3);
                    } else {
                        obj.setShortcodeZain("");
                    }

                }
                if (oit.optJSONObject("STC") != null) {

                    JSONObject uu = new JSONObject(oit.optJSONObject("STC").toString());
                    String uu9 = uu.optString("Price");
                    String uu2 = uu.optString("code");
                    String uu3 = uu.optString("short code");

                    if (!uu9.equals("")) {
                        JSONObject uuz9 = new JSONObject(uu9);
                        String uuz99 = uuz9.optString("#markup");
                        obj.setPriceSTC(uuz99);
                    } else {
                        obj.setPriceSTC("");
                    }

                    if (!uu2.equals("")) {
                        JSONObject uuz2 = new JSONObject(uu2);
                        String uuz22 = uuz2.optString("#markup");
                        obj.setCodeSTC(uuz22);
                    } else {
                        obj.setCodeSTC("");
                    }

                    if (!uu3.equals("")) {
                        JSONObject uuz3 = new JSONObject(uu3);
                        String uuz33 = uuz3.optString("#markup");
                        obj.setShortcodeSTC(uuz33);
                    } else {
                        obj.setShortcodeSTC("");
                    }

                }

                if (oit.optJSONObject("Mobily") != null) {

                    JSONObject m = new JSONObject(oit.optJSONObject("Mobily").toString());
                    String mm9 = m.optString("Price");
                    String mm2 = m.optString("code");
                    String mm3 = m.optString("short code");

                    if (!mm9.equals("")) {
                        JSONObject mmm9 = new JSONObject(mm9);
                        String mmmm9 = mmm9.optString("#markup");
                        obj.setPriceMobily(mmmm9);
                    } else {
                        obj.setPriceMobily("");
                    }

                    if (!mm2.equals("")) {
                        JSONObject mmm2 = new JSONObject(mm2);
                        String mmmm2 = mmm2.optString("#markup");
                        obj.setCodeMobily(mmmm2);
                    } else {
                        obj.setCodeMobily("");
                    }

                    if (!mm3.equals("")) {
                        JSONObject mmm3 = new JSONObject(mm3);
                        String mmmm3 = mmm3.optString("#markup");
                        obj.setShortcodeMobily(mmmm3);
                    } else {
                        obj.setShortcodeMobily("");
                    }


                }

                String oper2 = getSharedPreferncesValue((Activity) con, "op");
                if (oper2.equals("16")) {

                    // Same unchecked parse as the other "16" branches, here on the STC key; a
                    // missing object or non-JSON field returns null for the whole page.
                    JSONObject sub = new JSONObject(oit.optJSONObject("STC").toString());
                    String p = sub.optString("Price");
                    String c = sub.optString("code");
                    String s = sub.optString("short code");

                    JSONObject pp = new JSONObject(p);
                    String vp = pp.optString("#markup");
                    obj.setPrice(vp);
                    obj.setPriceSTC(vp);
                    JSONObject cc = new JSONObject(c);
                    String vc = cc.optString("#markup");
                    obj.setCode(vc);
                    JSONObject ss = new JSONObject(s);
                    String vs = ss.optString("#markup");
                    obj.setShortcode(vs);
                } else if (oper2.equals("17")) {

                    // Parses Zain without checks under operator "17", so every element then needs
                    // a Zain object with JSON text in all three fields.
                    JSONObject sub = new JSONObject(oit.optJSONObject("Zain").toString());
                    String zp = sub.optString("Price");
                    String zc = sub.optString("code");
                    String zs = sub.optString("short code");

                    JSONObject Zpp = new JSONObject(zp);
                    String Zvp = Zpp.optString("#markup");
                    obj.setPrice(Zvp);
                    obj.setPriceZain(Zvp);

                    JSONObject Zcc = new JSONObject(zc);
                    String Zvc = Zcc.optString("#markup");
                    obj.setCode(Zvc);

                    JSONObject Zss = new JSONObject(zs);
                    String Zvs = Zss.optString("#markup");
                    obj.setShortcode(Zvs);
                } else if (oper2.equals("18")) {
                    // Needs a Mobily object with JSON text in Price, code and short code under
                    // operator "18".
                    JSONObject sub = new JSONObject(oit.optJSONObject("Mobily").toString());

                    String mp = sub.optString("Price");
                    String mc = sub.optString("code");
                    String ms = sub.optString("short code");

                    JSONObject mmp = new JSONObject(mp);
                    String mmvp = mmp.optString("#markup");
                    obj.setPrice(mmvp);
                    obj.setPriceMobily(mmvp);

                    JSONObject mmc = new JSONObject(mc);
                    String mmvc = mmc.optString("#markup");
                    obj.setCode(mmvc);

                    JSONObject mmss = new JSONObject(ms);
                    String mmms = mmss.optString("#markup");
                    obj.setShortcode(mmms);
                } else {
                    obj.setPrice("");
                    obj.setCode("");
                    obj.setShortcode("");
                }


                aReturn.add(obj);
            }


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }

    /**
     * Fetches one page of the full rbt list for the stored operator, mapping elements like
     * getCategoryItemsfroalbums but setting only the combined title, without separate performer or
     * rbt values. Failure at any step returns null and an empty page returns an empty list.
     */
    public ArrayList<newdownload> getSongs(Context con, String pageNo) {
        String oper = getSharedPreferncesValue((Activity) con, "op");
        String PrevLink2 = "";
        if (oper.equals("16")) {
            PrevLink2 = "stc=1";
        } else if (oper.equals("17")) {
            PrevLink2 = "zain=1";
        } else if (oper.equals("18")) {
            PrevLink2 = "mobily=1";
        }

        // Example: op "18" and pageNo "4" give mobily=1&page=4 as the query.
        String link = "http://ringtone-api.example/api/v1/rbt?" + PrevLink2 + "&page=" + pageNo;
        Log.v("zzz", link);
        ArrayList<newdownload> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(link);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("down", "Faile");
            }
            Log.v("Result = ", builder.toString());

            JSONArray jresponse = new JSONArray(builder.toString());
            aReturn = new ArrayList<newdownload>();
            for (int i = 0; i < jresponse.length(); i++) {
                newdownload obj = new newdownload();
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                if (getInstance().getSharedPreferncesValue((Activity) con, "L").equals("AR")) {
                    obj.setTitle(oit.opt("performer") + " - " + oit.optString("title"));
                } else {
                    obj.setTitle(oit.opt("en_performer") + " - " + oit.optString("en_title"));
                }
                obj.setId(oit.optString("nid"));
                obj.setNid(oit.optString("nid"));
                obj.setUrl(oit.optString("rbtFile"));
                obj.setImageurl(oit.optString("rbtFileImage"));

                // Read before the per-operator blocks but used only by the second pass below; it
                // holds the same value used for the query flag unless the preference changes
                // during the call.
                String oper2 = getSharedPreferncesValue((Activity) con, "op");


                // Uses the Zain, STC and Mobily keys, as the album-filtered list does, not the
                // rbt-prefixed ones.
                if (oit.optJSONObject("Zain") != null) {

                    JSONObject zz = new JSONObject(oit.optJSONObject("Zain").toString());
                    String zz9 = zz.optString("Price");
                    String zz2 = zz.optString("code");
                    String zz3 = zz.optString("short code");

                    if (!zz9.equals("")) {
                        JSONObject zzz9 = new JSONObject(zz9);
                        String zzzzz9 = zzz9.optString("#markup");
                        obj.setPriceZain(zzzzz9);
                    } else {
                        obj.setPriceZain("");
                    }

                    if (!zz2.equals("")) {
                        JSONObject zzz2 = new JSONObject(zz2);
                        String zzzzz2 = zzz2.optString("#markup");
                        obj.setCodeZain(zzzzz2);
                    } else {
                        obj.setCodeZain("");
                    }

                    if (!zz3.equals("")) {
                        JSONObject zzz3 = new JSONObject(zz3);
                        String zzzzz3 = zzz3.optString("#markup");
                        obj.setShortcodeZain(zzzzz3);
                    } else {
                        obj.setShortcodeZain("");
                    }

                }
                if (oit.optJSONObject("STC") != null) {

                    JSONObject uu = new JSONObject(oit.optJSONObject("STC").toString());
                    String uu9 = uu.optString("Price");
                    String uu2 = uu.optString("code");
                    String uu3 = uu.optString("short code");

                    if (!uu9.equals("")) {
                        JSONObject uuz9 = new JSONObject(uu9);
                        String uuz99 = uuz9.optString("#markup");
                        obj.setPriceSTC(uuz99);
                    } else {
                        obj.setPriceSTC("");
                    }

                    if (!uu2.equals("")) {
                        JSONObject uuz2 = new JSONObject(uu2);
                        String uuz22 = uuz2.optString("#markup");
                        obj.setCodeSTC(uuz22);
                    } else {
                        obj.setCodeSTC("");
                    }

                    if (!uu3.equals("")) {
                        JSONObject uuz3 = new JSONObject(uu3);
                        String uuz33 = uuz3.optString("#markup");
                        obj.setShortcodeSTC(uuz33);
                    } else {
                        obj.setShortcodeSTC("");
                    }

                }

                if (oit.optJSONObject("Mobily") != null) {

                    JSONObject m = new JSONObject(oit.optJSONObject("Mobily").toString());
                    String mm9 = m.optString("Price");
                    String mm2 = m.optString("code");
                    String mm3 = m.optString("short code");

                    if (!mm9.equals("")) {
                        JSONObject mmm9 = new JSONObject(mm9);
                        String mmmm9 = mmm9.optString("#markup");
                        obj.setPriceMobily(mmmm9);
                    } else {
                        obj.setPriceMobily("");
                    }

                    if (!mm2.equals("")) {
                        JSONObject mmm2 = new JSONObject(mm2);
                        String mmmm2 = mmm2.optString("#markup");
                        obj.setCodeMobily(mmmm2);
                    } else {
                        obj.setCodeMobily("");
                    }

                    if (!mm3.equals("")) {
                        JSONObject mmm3 = new JSONObject(mm3);
                        String mmmm3 = mmm3.optString("#markup");
                        obj.setShortcodeMobily(mmmm3);
                    } else {
                        obj.setShortcodeMobily("");
                    }


                }


                if (oper2.equals("16")) {

                    // Unchecked parse of STC: under operator "16" a missing object or non-JSON
                    // field returns null for the whole page.
                    JSONObject sub = new JSONObject(oit.optJSONObject("STC").toString());
                    String p = sub.optString("Price");
                    String c = sub.optString("code");
                    String s = sub.optString("short code");

                    JSONObject pp = new JSONObject(p);
                    String vp = pp.optString("#markup");
                    obj.setPrice(vp);
                    obj.setPriceSTC(vp);
                    JSONObject cc = new JSONObject(c);
                    String vc = cc.optString("#markup");
                    obj.setCode(vc);
                    JSONObject ss = new JSONObject(s);
                    String vs = ss.optString("#markup");
                    obj.setShortcode(vs);
                } else if (oper2.equals("17")) {

                    // An element without a Zain object gets empty generic fields here instead of
                    // failing the page.
                    if (oit.optJSONObject("Zain") != null) {

                        JSONObject sub = new JSONObject(oit.optJSONObject("Zain").toString());
                        String zp = sub.optString("Price");
                        String zc = sub.optString("code");
                        String zs = sub.optString("short code");

                        JSONObject Zpp = new JSONObject(zp);
                        String Zvp = Zpp.optString("#markup");
                        obj.setPrice(Zvp);
                        obj.setPriceZain(Zvp);

                        JSONObject Zcc = new JSONObject(zc);
                        String Zvc = Zcc.optString("#markup");
                        obj.setCode(Zvc);

                        JSONObject Zss = new JSONObject(zs);
                        String Zvs = Zss.optString("#markup");
                        obj.setShortcode(Zvs);
                    } else {
                        obj.setPrice("");
                        obj.setCode("");
                        obj.setShortcode("");
                    }

                } else if (oper2.equals("18")) {
                    // Needs Mobily with JSON text in all three fields under operator "18".
                    JSONObject sub = new JSONObject(oit.optJSONObject("Mobily").toString());

                    String mp = sub.optString("Price");
                    String mc = sub.optString("code");
                    String ms = sub.optString("short code");

                    JSONObject mmp = new JSONObject(mp);
                    String mmvp = mmp.optString("#markup");
                    obj.setPrice(mmvp);
                    obj.setPriceMobily(mmvp);

                    JSONObject mmc = new JSONObject(mc);
                    String mmvc = mmc.optString("#markup");
                    obj.setCode(mmvc);

                    JSONObject mmss = new JSONObject(ms);
                    String mmms = mmss.optString("#markup");
                    obj.setShortcode(mmms);
                } else {
                    obj.setPrice("");
                    obj.setCode("");
                    obj.setShortcode("");
                }


                aReturn.add(obj);
            }


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }

    /**
     * Fetches one page of albums for the stored operator and maps each to an albums object with
     * title, id from album_id, image, and price, code and shortcode taken only from the stored
     * operator's object. No per-operator fields are kept on albums.
     */
    public ArrayList<albums> getAlbums(Context con, String pageNo) {
        String oper = getSharedPreferncesValue((Activity) con, "op");
        String PrevLink2 = "";
        if (oper.equals("16")) {
            PrevLink2 = "stc=1";
        } else if (oper.equals("17")) {
            PrevLink2 = "zain=1";
        } else if (oper.equals("18")) {
            PrevLink2 = "mobily=1";
        }

        // Example: pageNo "2" and op "16" give page=2&stc=1 as the query; with no recognised op
        // the URL ends in a bare ampersand.
        String link = "http://ringtone-api.example/api/v1/albums?page=" + pageNo + "&" + PrevLink2;
        LoggerHelper.error("URL : " + link);
        ArrayList<albums> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(link);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.e("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.e("Result = ", builder.toString());

            JSONArray jresponse = new JSONArray(builder.toString());
            aReturn = new ArrayList<albums>();
            for (int i = 0; i < jresponse.length(); i++) {
                albums obj = new albums();
                JSONObject oit = new JSONObject(jresponse.getJSONObject(i).toString());
                // The title fields follow "L" as in the other list methods; performer and title
                // are joined with " - ".
                if (getInstance().getSharedPreferncesValue((Activity) con, "L").equals("AR")) {
                    obj.setTitle(oit.opt("performer") + " - " + oit.optString("title"));
                } else {
                    obj.setTitle(oit.opt("en_performer") + " - " + oit.optString("en_title"));
                }

                obj.setId(oit.optString("album_id"));
                String oper2 = getSharedPreferncesValue((Activity) con, "op");
                if (oper2.equals("16")) {

                    // Album elements use albumsSTC, albumsZain and albumsMobily; each branch
                    // parses without checks, so the chosen object and its three fields must be
                    // present as JSON object text.
                    JSONObject sub = new JSONObject(oit.optJSONObject("albumsSTC").toString());
                    String p = sub.optString("Price");
                    String c = sub.optString("code");
                    String s = sub.optString("short code");

                    JSONObject pp = new JSONObject(p);
                    String vp = pp.optString("#markup");
                    obj.setPrice(vp);
                    JSONObject cc = new JSONObject(c);
                    String vc = cc.optString("#markup");
                    obj.setCode(vc);
                    JSONObject ss = new JSONObject(s);
                    String vs = ss.optString("#markup");
                    obj.setShortcode(vs);
                } else if (oper2.equals("17")) {

                    JSONObject sub = new JSONObject(oit.optJSONObject("albumsZain").toString());
                    String zp = sub.optString("Price");
                    String zc = sub.optString("code");
                    String zs = sub.optString("short code");

                    JSONObject Zpp = new JSONObject(zp);
                    String Zvp = Zpp.optString("#markup");
                    obj.setPrice(Zvp);

                    JSONObject Zcc = new JSONObject(zc);
                    String Zvc = Zcc.optString("#markup");
                    obj.setCode(Zvc);

                    JSONObject Zss = new JSONObject(zs);
                    String Zvs = Zss.optString("#markup");
                    obj.setShortcode(Zvs);
                } else if (oper.equals("18")) {
                    JSONObject sub = new JSONObject(oit.optJSONObject("albumsMobily").toString());

                    String mp = sub.optString("Price");
                    String mc = sub.optString("code");
                    String ms = sub.optString("short code");

                    JSONObject mmp = new JSONObject(mp);
                    String mmvp = mmp.optString("#markup");
                    obj.setPrice(mmvp);

                    JSONObject mmc = new JSONObject(mc);
                    String mmvc = mmc.optString("#markup");
                    obj.setCode(mmvc);

                    JSONObject mmss = new JSONObject(ms);
                    String mmms = mmss.optString("#markup");
                    obj.setShortcode(mmms);
                } else {
                    obj.setPrice("");
                    obj.setCode("");
                    obj.setShortcode("");
                }

                // Set after the operator branch, so it is reached only when that branch parsed
                // without error.
                obj.setImage(oit.optString("image"));
                aReturn.add(obj);
            }


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            aReturn = null;
            e.printStackTrace();
        }
        return aReturn;
    }

    /**
     * Posts a JSON body with Message and Shortcode to a node endpoint on a second host and reports
     * the outcome as text: "true" for status 200, "false" for any other status, and null when
     * building or sending the request throws. The reply body is read but not returned.
     */
    public String postAnswer(String Message, String Shortcode) {
        String returnString = "";
        try {
            JSONObject par = new JSONObject();
            par.put("Message", Message);
            par.put("Shortcode", Shortcode);
            // The JSON object is serialised once here and sent as the request entity; the header
            // below labels it as JSON.
            StringEntity se = new StringEntity(par.toString());
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            String PrevLink = "http://content-hub.example/fmag/api/v1/node?api-key=foobar";
            HttpPost httpPost = new HttpPost(PrevLink);
            httpPost.setEntity(se);
            httpPost.addHeader("Content-type", "application/json; charset=utf-8");

            HttpResponse response = client.execute(httpPost);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                // Set only after the whole body has been read, so a read failure turns the result
                // into null through the catch instead of "true".
                returnString = "true";
            } else {
                returnString = "false";
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
            returnString = null;
        }
        return returnString;
    }

    /**
     * GETs the given URL, expects a JSON array, and returns the AndroidStreamingLink of its first
     * element. Returns "" on any failure, including a non-200 status, an empty array, or a first
     * element without that key.
     */
    public String getRadioLink(String Link) {
        String returnString = "";
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(Link);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());

            // An empty array makes getJSONObject(0) throw, which the catch turns into "".
            JSONArray hhh = new JSONArray(builder.toString());
            JSONObject ooo = hhh.getJSONObject(0);
            returnString = ooo.optString("AndroidStreamingLink");


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            returnString = "";
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Fetches the contact text, returns the bodyText of the first array element and stores it
     * under the "contact" preference. On failure it returns "" and leaves the stored value
     * untouched, so the previously saved copy remains.
     */
    public String getContact(Activity ac) {
        String returnString = "";
        try {
            String PrevLink = "http://ringtone-api.example/api/v1/contact-us";
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(PrevLink);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());

            JSONArray hhh = new JSONArray(builder.toString());
            JSONObject ooo = hhh.getJSONObject(0);
            returnString = ooo.optString("bodyText");
            // Written only after parsing succeeds; an element without bodyText stores "".
            setSharedPrefrencesValue(ac, "contact", returnString);
        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            returnString = "";
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Same flow as getContact against the about-us endpoint, caching the text under "about"
     * instead; on failure it returns "" and keeps the earlier stored copy.
     */
    public String getAboutus(Activity ac) {
        String returnString = "";
        try {
            String PrevLink = "http://ringtone-api.example/api/v1/about-us";
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(PrevLink);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());

            JSONArray hhh = new JSONArray(builder.toString());
            JSONObject ooo = hhh.getJSONObject(0);
            returnString = ooo.optString("bodyText");
            // Written only after the array and its first element parsed, so a failed fetch never
            // overwrites the cached text.
            setSharedPrefrencesValue(ac, "about", returnString);
        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            returnString = "";
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Static, so it works without the instance: true only when an active network exists and
     * reports itself connected, false when there is none or it is still connecting.
     */
    public static boolean isConnected(Context con) {
        ConnectivityManager cm =
                (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Posts the given JSON text, encoded as UTF-8, to the register endpoint and returns the
     * AndroidStreamingLink of the first element of a reply array. Returns "" if the status is not
     * 200, the reply is not an array, the array is empty or any step throws.
     */
    public String reg(String Params) {
        String returnString = "";
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();

            String url1 = "http://ringtone-api.example/api/v1/user/register";
            HttpPost request = new HttpPost(url1);

            request.setHeader("Content-type", "application/json");
            request.setHeader("Accept", "application/json");

            // Params is sent unchanged as the body, so the caller builds the JSON text.
            request.setEntity(new StringEntity(Params, "UTF-8"));

            HttpResponse response = client.execute(request);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());

            JSONArray hhh = new JSONArray(builder.toString());
            JSONObject ooo = hhh.getJSONObject(0);
            returnString = ooo.optString("AndroidStreamingLink");


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            returnString = "";
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * Looks up a user by cell number and, when found, stores the first match's operatorId under
     * "op" and returns it; the list methods read that value afterwards. Returns null when the
     * reply is exactly [] or any step fails, including a non-200 status, because the empty body
     * then fails the array parse.
     */
    public String Login(Context con, String username) {
        String responsee = "";


        // Uri.encode percent-escapes the number, so characters such as + or spaces survive in the
        // query.
        String PrevLink = "http://ringtone-api.example/api/v1/users?cell=" + Uri.encode(username);

        ArrayList<newdownload> aReturn = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(PrevLink);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.v("Result = ", builder.toString());
            // Compared as exact text, so an empty array written with inner whitespace goes to the
            // parse instead and fails at getJSONObject(0), still giving null.
            if (builder.toString().equals("[]")) {
                responsee = null;
            } else {
                JSONArray jresponse = new JSONArray(builder.toString());
                aReturn = new ArrayList<newdownload>();
                // Runs once and always reads index 0, so only the first user returned counts.
                for (int i = 0; i < 1; i++) {
                    JSONObject oit = new JSONObject(jresponse.getJSONObject(0).toString());
                    String oper = oit.optString("operatorId");
                    // Stored before returning; an element without operatorId stores and returns
                    // "", which the list methods treat as no operator.
                    setSharedPrefrencesValue((Activity) con, "op", oper);
                    responsee = oper;
                }
            }


        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            responsee = null;
            e.printStackTrace();
        }
        return responsee;
    }

    /**
     * Posts the given text as the JSON body to the password-reset endpoint and returns "suc" for
     * status 200, "fal" for any other status or any exception. The reply body is read but not
     * inspected.
     */
    public String Forgetpass(Context con, String email) {
        String responsee = "suc";
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            String PrevLink = "http://ringtone-api.example/api/v1/user/request_new_password";
            HttpPost httpPost = new HttpPost(PrevLink);
            // email is sent unchanged as the whole body under a JSON content type, so whatever the
            // caller passes is the full payload.
            httpPost.setEntity(new StringEntity(email, "UTF-8"));
            httpPost.setHeader("Content-Type", "application/json");
            HttpResponse response = client.execute(httpPost);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                responsee = "fal";
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            responsee = "fal";
            e.printStackTrace();
        }
        return responsee;
    }

    /**
     * Posts registration JSON with ten-second connect and read timeouts and reports the result as
     * text: phone on status 200, "406" on that status and "fal" for any other. If the request
     * throws before a status arrives, or the body read fails, the initial "" is returned.
     */
    public String REG(Context con, String input, String phone) {
        String responsee = "";
        try {
            StringBuilder builder = new StringBuilder();
            // The same value in milliseconds bounds both the connection setup and each socket
            // read.
            int TIMEOUT_MILLISEC = 10000;
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams
                    .setConnectionTimeout(httpParameters, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_MILLISEC);
            HttpClient client = new DefaultHttpClient(httpParameters);

            String PrevLink = "http://ringtone-api.example/api/v1/user/register";
            HttpPost request = new HttpPost(PrevLink);
            // input is encoded to UTF-8 bytes here; "UTF8" is a charset alias every Java runtime
            // supports.
            request.setEntity(new ByteArrayEntity(
                    input.getBytes("UTF8")));

            request.setHeader("Content-Type", "application/json");
            HttpResponse response = client.execute(request);

            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                responsee = "suc";
            } else if (statusCode == 406) {
                responsee = "406";
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
                responsee = "fal";
            }

            // Success is reported by returning the phone value the caller passed in, not anything
            // from the reply.
            if (responsee.equals("suc")) {
                responsee = phone;
            }

            LoggerHelper.error("response : " + responsee);

        } catch (Exception e) {
            Log.v("download_WSDownloader_downloadStringFromUrl", "Exception");
            e.printStackTrace();
        }
        return responsee;
    }

    /**
     * Writes one string under key in the app's default preferences through the application
     * Context, so both read overloads below see the value.
     */
    public void setSharedPrefrencesValue(Activity con, String key, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con.getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a read right after sees the new value;
        // its boolean result is ignored.
        editor.commit();
    }

    /**
     * Returns "" when the key was never set, which lets callers compare the result with equals
     * without a null check.
     */
    public String getSharedPreferncesValue(Activity con, String key) {
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(con.getApplicationContext());
        return wmbPreference.getString(key, "");

    }

    /**
     * Reads the same default preferences through the Context returned by
     * MyApplication.GetAppInstance(), for callers that have no Activity at hand; missing keys also
     * give "".
     */
    public String getSharedPreferncesValue(String key) {
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(MyApplication.GetAppInstance());
        return wmbPreference.getString(key, "");

    }

    /**
     * Sends a GET for the given node id with the stored operator's name appended and returns the
     * reply body as text. A non-200 status returns "", and any exception returns null.
     */
    public String increaseViews(Context con, String id) {
        String operatorId = getSharedPreferncesValue((Activity) con, "op");

        String url = "http://ringtone-api.example/api/v1/rbt_node/" + id + "/";

        // Example: id "42" with op "18" gives rbt_node/42/mobily; an empty or unrecognised op
        // leaves the URL ending in the slash.
        if (!operatorId.equals("")) {
            if (operatorId.equals("16")) {
                url += "stc";
            } else if (operatorId.equals("18")) {
                url += "mobily";
            } else if (operatorId.equals("17")) {
                url += "zain";
            }
        }

        LoggerHelper.error(">>>> url : " + url);

        String returnString = null;
        try {
            StringBuilder builder = new StringBuilder();
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } else {
                Log.v("download_WSDownloader_downloadStringFromUrl", "Faile");
            }
            Log.e("Result = ", builder.toString());
            // The reading loop drops the body's line breaks, so the returned text is its lines
            // joined together.
            returnString = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            returnString = null;
        }
        return returnString;
    }

}
