// Stand-in for wbaizx PopupView 1.x (JitPack only, not served): told when an entry of the popup
// list is picked. id is the entry's id (-1 for entries given as plain strings), position its index.
package com.library;

public interface OnPopupItemClickListener {

    void onItemClickListener(int id, int position, String title);
}
