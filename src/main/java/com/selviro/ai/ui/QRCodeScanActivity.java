/*
 * Scans QR codes with the camera and returns the decoded text to the caller as the "SCAN_RESULT"
 * extra with RESULT_OK. A camera hit stops further analysis, stores the text in scanResult, sets
 * the result and finishes. An image picked elsewhere comes back through onActivityResult with
 * request code 2. It is loaded as a bitmap and passed, with this activity, to a DispatchRunnable
 * on a single-thread executor.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.ai.DispatchRunnable;

import com.king.zxing.BarcodeCameraScanActivity;
import com.selviro.yinpage.R;

import app.listener.QRCodeScanClickListener;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;

import app.common.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QRCodeScanActivity extends BarcodeCameraScanActivity
{
    public static final int REQUEST_CODE_DEFAULT = 0;
    public String scanResult;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    @Override
    public final int getLayoutId()
    {
        return R.layout.ai_activity_auth;
    }

    @Override
    public final Analyzer<Result> createAnalyzer()
    {
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS);
        // Only part of each frame is decoded: the 0.8 ratio sizes the scan area, and the zero
        // offsets keep it centered rather than shifted.
        config.setFullAreaScan(false);
        config.setAreaRectRatio(0.8F);
        config.setAreaRectVerticalOffset(0);
        config.setAreaRectHorizontalOffset(0);
        return new QRCodeAnalyzer(config);
    }


    @Override
    public final void initCameraScan(CameraScan<Result> camera)
    {
        super.initCameraScan(camera);
        camera.setPlayBeep(true);
    }

    /** A code read by the camera ends the scan, like one read from a picked image. */
    @Override
    public final void onScanResultCallback(AnalyzeResult<Result> result)
    {
        // Analysis is switched off first, so frames still in flight cannot fire another callback
        // while the activity finishes.
        getCameraScan().setAnalyzeImage(false);
        scanResult = result.getResult().getText();
        returnScanResult();
        finish();
    }

    @Override
    public final void initUI()
    {
        super.initUI();

        findViewById(R.id.iv_back).setOnClickListener(new QRCodeScanClickListener(this, 0));

        findViewById(R.id.tv_photo_pick).setOnClickListener(new QRCodeScanClickListener(this, 1));
    }


    public final void returnScanResult()
    {
        Logger.log("QRCodeScanActivity","scanResult = " + scanResult);
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", scanResult);
        setResult(RESULT_OK, intent);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with a non-null returned intent is handled. A cancelled pick or any
        // other request falls through after the super call, and the camera scan goes on.
        if (resultCode == RESULT_OK && data != null && requestCode == 2)
        {
            try
            {
                // The bitmap is loaded on this thread, but its decoding is handed to the
                // single-thread executor. A load failure is only printed, and the activity stays
                // open.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                executor.execute(new DispatchRunnable(this, 4, bitmap));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        // returnScanResult runs once more on destroy; if nothing was read, scanResult is still
        // null at this point.
        returnScanResult();
        super.onDestroy();
    }
}
