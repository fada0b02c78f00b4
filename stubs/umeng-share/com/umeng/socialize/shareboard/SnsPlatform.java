// Stand-in for an entry of the Umeng share board: its label and keyword.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
}
