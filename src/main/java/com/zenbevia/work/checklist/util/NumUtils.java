package com.zenbevia.work.checklist.util;

public class NumUtils {

    /**
     * Whether num is one of nums.
     */
    public static boolean isInNums(int num, int... nums) {
        for (int n : nums) {
            if (n == num) {
                return true;
            }
        }
        return false;
    }
}
