package com.dorberel.base.widget.date;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the days ("yyyy-M-d", no zero padding) that the month grid marks with its DPDecor.
 */
public class DPCManager {

    private static DPCManager instance;
    private final Set<String> decorBG = new HashSet<>();

    public static DPCManager getInstance() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    /**
     * Adds the days to the marked ones.
     */
    public void setDecorBG(List<String> dates) {
        decorBG.addAll(dates);
    }

    /**
     * Forgets every marked day.
     */
    public void clearnDATE_CACHE() {
        decorBG.clear();
    }

    boolean isDecorBG(String date) {
        return decorBG.contains(date);
    }
}
