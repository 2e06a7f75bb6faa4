/*
 * Shows the image whose file path arrives in the "path" extra inside a ClipImageLayout for
 * cropping or, when the "crop" extra is true, skips cropping and uses that file as it is. Either
 * way compressImage encodes the bitmap as JPEG at quality 75 and saves it under
 * BaseApplication.SD_SAVEDIR. It then returns the saved file's path to the caller in a "path"
 * extra with RESULT_OK and finishes. The top bar's finish button starts this through OnClick.
 */
package com.bm.bmbusiness.utils.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.utils.PhotoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片裁剪页面
 */
public class CropImageActivity extends BaseActivity {

	private ClipImageLayout cli;
	private String mPath;
	private boolean tag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		setEnableGesture(false);
		mPath = getIntent().getStringExtra("path");
		tag = getIntent().getBooleanExtra("crop", false);
		if (tag) {//如果是裁剪好的图片，直接压缩，忽略裁剪步骤
			compressImage();
		}
		cli = (ClipImageLayout) findViewById(R.id.cil);
		cli.setImage(mContext, mPath);
		initTopBar(getString(R.string.photo_Crop),
				getString(R.string.common_finish), true, false);
		tvRight.setOnClickListener(this);
	}

	@Override
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tvRight:
			compressImage();
			break;
		}
	}

	private void compressImage() {
		try {
			File imageFile = new File(BaseApplication.SD_SAVEDIR + File.separator
					+ PhotoUtil.setFileName());
			Bitmap photo = null;
			// With tag true the bitmap comes straight from mPath, so this branch does not touch
			// cli, which onCreate has not yet set when it calls compressImage early.
			if (!tag) {
				photo = cli.clip();
			} else {
				photo = BitmapFactory.decodeFile(mPath);
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
			imageFile = PhotoUtil.getImageFile(imageFile, stream);
			String path = BaseApplication.SD_SAVEDIR + File.separator + PhotoUtil.setFileName();
			imageFile.renameTo(new File(path));
			imageFile = new File(path);
			Intent i = new Intent();
			i.putExtra("path", path);
			setResult(RESULT_OK, i);
			photo.recycle();
			System.gc();
			finish();
		} catch (Exception e) {
			// A failure before setResult ends the activity without returning a path.
			finish();
		}
	}
}
