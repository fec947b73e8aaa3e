// Stand-in for com.lzx.starrysky.notification.CustomNotification (EspoirX StarrySky, not served):
// the player's custom-layout notification. The app only names the type (a cast), and the
// MusicService stand-in posts no notification, so it has no members.
package com.lzx.starrysky.notification;

public class CustomNotification {
}
