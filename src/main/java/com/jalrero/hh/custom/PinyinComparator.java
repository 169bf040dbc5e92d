/*
 * Orders items by their sort letter: "@" comes before everything and "#" after everything, and
 * other letters follow string order. For example "@" < "A" < "B" < "#".
 */
package com.jalrero.hh.custom;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel.ResultBean> {

    @Override
    public int compare(SortModel.ResultBean o1, SortModel.ResultBean o2) {
        // Equal letters tie first, so two "@" or two "#" items compare as 0.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
