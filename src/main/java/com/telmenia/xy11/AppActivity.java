package com.telmenia.xy11;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The launcher: the game draws in the FrameLayout, and the Java side of the game starts here. */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        setContentView(frame);
        JNI.init(this);
        AdUtil.init(this, frame);
        Authorize.getInstance().init(this);
    }
}
