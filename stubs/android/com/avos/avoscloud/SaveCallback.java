// Stand-in for LeanCloud avoscloud SDK 4.x (not served): callback of a background save;
// e is null when the save worked.
package com.avos.avoscloud;

public abstract class SaveCallback {

    public abstract void done(AVException e);
}
