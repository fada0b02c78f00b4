package com.calnovex.cms.common.pinyin;

import com.calnovex.cms.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/**
 * Orders countries by their index letter; "#" (not a letter) goes last.
 */
public class PinyinCountryComparator implements Comparator<CountryCodeMobel> {

    @Override
    public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if ("#".equals(l1) && !"#".equals(l2)) {
            return 1;
        } else if (!"#".equals(l1) && "#".equals(l2)) {
            return -1;
        }
        return String.valueOf(l1).compareTo(String.valueOf(l2));
    }
}
