/*
 * Runs one search request per call. search picks the query parameter names from the language and
 * the option, then hands the URL to ConnectionManager. The reply text is rewritten and parsed by
 * JaksonHelper into a list of SearchModel. All replies travel as Handler messages, and the
 * anonymous handlers made here bind to the calling thread's Looper, so search must be called on a
 * thread that has one.
 */
package com.mimevo.sam3ni;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fasterxml.jackson.core.type.TypeReference;
import com.mimevo.sam3ni.entites.SearchModel;
import com.mimevo.sam3ni.helpers.LoggerHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds a search URL from the language preference and option, then reports parsed results to
 * success as what 100 with "SEARCH_LIST", and a failed fetch or parse to failur as what 100.
 */
public class BusniessManager {

	/**
	 * optionId 1 searches by rbt, 2 by performer, and 3 puts the same keyword into code1, code2
	 * and code3. English mode uses the en_ names for options 1 and 2. Any other value sends only
	 * the page. For example, "abc def" with option 2 in English on page "1" gives
	 * ...?page=1&en_performer=abc%20def.
	 */
	public static void search(Activity ac, String searchKeyword,
			int optionId, String pageNo, final Handler success,
			final Handler failur) {

		String url = "http://search-service.example/api/v1/search?page="
				+ pageNo;
		// The keyword is encoded so that spaces and other reserved characters reach the query intact.
		searchKeyword = Uri.encode(searchKeyword);

		if (Controller.getInstance().getSharedPreferncesValue(ac, "L")
				.equals("AR")) {
			if (optionId==1) {
				url=url + "&rbt="
						+ searchKeyword;

			} else if (optionId==2) {
				url=url + "&performer="
						+ searchKeyword;
				
			} else if (optionId==3) {
				url=url + "&code1="
						+ searchKeyword + "&code2=" + searchKeyword
						+ "&code3=" + searchKeyword;			}
		} else {
			if (optionId==1) {
				url=url + "&en_rbt="
						+ searchKeyword;

			} else if (optionId==2) {
				url=url + "&en_performer="
						+ searchKeyword;
				
			} else if (optionId==3) {
				url=url + "&code1="
						+ searchKeyword + "&code2=" + searchKeyword
						+ "&code3=" + searchKeyword;
			}
		}

		ConnectionManager connectionManager = new ConnectionManager();
		connectionManager.getData(null, url, 100, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 100) {
					// Rewrites the raw text before parsing. An empty array under the three
					// operator keys becomes an empty object, and under the performer and English
					// title, description and performer keys it becomes an empty string. Every
					// "short code" becomes "shortcode".
					String test = msg.getData().getString("DATA")
							.replace("Mobily\":[]", "Mobily\":{}")
							.replace("STC\":[]", "STC\":{}")
							.replace("Zain\":[]", "Zain\":{}")
							.replaceAll("short code", "shortcode")
							.replace("\"performer\":[]", "\"performer\":\"\"")
							.replace("\"en_title\":[]", "\"en_title\":\"\"")
							.replace("\"en_description\":[]", "\"en_description\":\"\"")
							.replace("\"en_performer\":[]", "\"en_performer\":\"\"");
					if (test != null) {
						LoggerHelper.error("" + test);
						ArrayList<SearchModel> searchList = null;
						try {
							searchList = JaksonHelper
									.getJsonList(
											test,
											new TypeReference<ArrayList<SearchModel>>() {
											});
							Message message = new Message();
							message.what = 100;
							Bundle bundle = new Bundle();
							bundle.putSerializable("SEARCH_LIST", searchList);
							message.setData(bundle);
							success.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							failur.sendEmptyMessage(100);
						}
					}

				}

			}
		}, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 100) {
					failur.sendEmptyMessage(100);
				}
			}
		});
	}

}
