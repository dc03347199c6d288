package com.mimevo.sam3ni.Model;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoveDuplicateHelper {
    private static final String TAG = "duplicate ?";

    /**
     * Drops entries whose nid matches an earlier entry, each once. It works on a copy and writes
     * the result back into the caller's list. A null nid throws at the equals call.
     */
    public static void removeDuplicateWithOrder(ArrayList<newdownload> arlList) {
        Set set = new HashSet();
        List newList = new ArrayList();

        newList.addAll(arlList);

        // Traverse through the first list
        for (int i = arlList.size() - 1; i >= 0; i--) {
            Log.d(TAG, arlList.get(i).getNid());

            // The outer loop runs from the end, so removals from the copy at index i come before
            // any at a lower index. Lower indices in the copy therefore still line up with
            // arlList.
            for (int j = i - 1; j >= 0; j--) {
                Log.d(TAG, arlList.get(j).getNid());
                if (arlList.get(i).getNid().equals(arlList.get(j).getNid())) {
                    // A failed removal is printed and the scan carries on.
                    try {
                        newList.remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "Found 1");
                    Log.d(TAG, arlList.get(j).getNid());
                    Log.d(TAG, arlList.get(i).getNid());
                    break;
                }
            }
            Log.d(TAG, "**********  *********   ********");
        }

        // The list is cleared and refilled rather than reassigned, so references the caller holds
        // see the result.
        arlList.clear();
        arlList.addAll(newList);


    }

    /**
     * Compares each entry with every later one and removes that entry from the copy at its first
     * match, so each nid keeps its last copy. An exception from remove is not caught here.
     */
    public static void removeDuplicateWithSongs(ArrayList<newdownload> arlList) {
        Set set = new HashSet();
        List newList = new ArrayList();

        newList.addAll(arlList);

        // Traverse through the first list
        for (int i = 0; i < arlList.size(); i++) {
            for (int j = i + 1; j < arlList.size(); j++) {
                Log.d(TAG, arlList.get(j).getNid());
                if (arlList.get(i).getNid().equals(arlList.get(j).getNid())) {
                    newList.remove(arlList.get(i));
                    Log.d(TAG, "Found 1");
                    Log.d(TAG, arlList.get(j).getNid());
                    Log.d(TAG, arlList.get(i).getNid());
                    break;
                }
            }
            Log.d(TAG, "***************************");
        }


        arlList.clear();
        arlList.addAll(newList);


    }
}
