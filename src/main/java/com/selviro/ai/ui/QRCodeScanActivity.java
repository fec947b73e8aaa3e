package com.selviro.ai.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import app.ai.DispatchRunnable;

import com.king.zxing.BarcodeCameraScanActivity;
import com.selviro.yinpage.R;

import app.listener.QRCodeScanClickListener;

import app.ai.ui.e_2;

import hb.Logger;

import j9.b_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l9.a_2;

public class QRCodeScanActivity extends BarcodeCameraScanActivity
{
    public static final int REQUEST_CODE_DEFAULT = 0;
    public String scanResult;
    /**
     * One worker thread, so picked images are handled one at a time, in the order they arrive, and
     * off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();


    @Override
    public final int z()
    {
        return R.layout.ai_activity_auth;
    }

    @Override
    public final a_2 y()
    {
        k9.a_2 config = new k9.a_2();
        config.a = k9.b_2.b;
        config.c = false;
        config.d = 0.8F;
        config.e = 0;
        config.f = 0;
        return new a_2(config);
    }


    @Override
    public final void A(e_2 camera)
    {
        super.A(camera);
        b_2 manager = camera.n;
        if (manager != null)
        {
            manager.d = true;
        }
    }

    @Override
    public final void B()
    {
        super.B();

        findViewById(R.id.iv_back).setOnClickListener(new QRCodeScanClickListener(this, 0));

        findViewById(R.id.tv_photo_pick).setOnClickListener(new QRCodeScanClickListener(this, 1));
    }


    /**
     * The result is always RESULT_OK, even when nothing was scanned. In that case the SCAN_RESULT
     * extra is null.
     */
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
        // Only request code 2 is handled here. A cancelled pick or a null intent is ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == 2)
        {
            try
            {
                // The image is read on the calling thread. Any failure to open or decode the URI
                // is only printed, and no scan runs.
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
        // This runs before super.onDestroy() so the result is set while the activity still exists.
        returnScanResult();
        super.onDestroy();
    }
}
