/*
 * Stand-in for XQRCode's com.xuexiang.xqrcode.ui.CaptureFragment, written from the app's calls. A
 * camera is a device and is not rebuilt: the fragment shows the given layout, and a decoded text
 * handed to onDecoded reaches the AnalyzeCallback as a scan would.
 */
package com.xuexiang.xqrcode.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

public class CaptureFragment extends Fragment {
    private static final String KEY_LAYOUT_ID = "layout_id";

    private QRCodeAnalyzeUtils.AnalyzeCallback mAnalyzeCallback;

    public static CaptureFragment newInstance(int layoutId) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(KEY_LAYOUT_ID) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    /**
     * Takes a decoded text as a scan would give it: a text goes to onAnalyzeSuccess (with no camera
     * frame), null or empty to onAnalyzeFailed.
     */
    public void onDecoded(String result) {
        if (mAnalyzeCallback == null) {
            return;
        }
        if (result == null || result.isEmpty()) {
            mAnalyzeCallback.onAnalyzeFailed();
        } else {
            mAnalyzeCallback.onAnalyzeSuccess(null, result);
        }
    }
}
