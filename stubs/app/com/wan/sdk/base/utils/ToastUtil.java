package com.wan.sdk.base.utils;

import android.widget.Toast;

import com.wan.inmome.MmGame;

// Stand-in for the "wan" channel SDK (no registry serves it): a short Toast on the game's activity.
public class ToastUtil {
    public static void showShort(String text) {
        Toast.makeText(MmGame.getInstance().activity, text, Toast.LENGTH_SHORT).show();
    }
}
