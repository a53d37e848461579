// Stand-in for LeanCloud ChatKit (not served): the app's user-profile source for chat screens.
// No chat screen exists here, so nothing asks it anything.
package cn.leancloud.chatkit;

public interface LCChatProfileProvider {
}
