package com.garberia.TestsProceduresEn.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.util.ProgressDialogUtil;
import com.garberia.TestsProceduresEn.viewHolder;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the picture at the "imgSrc" extra, with zoom controls and a close button.
 */
public class ImageShowActivity extends Activity {

	private float scale = 1f;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disease_image_show);
		viewHolder.show_image = (ImageView) findViewById(R.id.show_image);
		viewHolder.zoom = (ZoomControls) findViewById(R.id.zoomcontrol);
		viewHolder.close = (ImageButton) findViewById(R.id.close);

		ProgressDialogUtil.show(this);
		try {
			InputStream is = new URL(getIntent().getStringExtra("imgSrc")).openStream();
			viewHolder.show_image.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ProgressDialogUtil.close();

		viewHolder.zoom.setOnZoomInClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zoom(1.25f);
			}
		});
		viewHolder.zoom.setOnZoomOutClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				zoom(0.8f);
			}
		});
		viewHolder.close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void zoom(float factor) {
		scale *= factor;
		viewHolder.show_image.setScaleX(scale);
		viewHolder.show_image.setScaleY(scale);
	}
}
