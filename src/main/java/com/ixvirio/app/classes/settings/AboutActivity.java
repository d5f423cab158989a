/*
 * Shows the About screen: app name and version, plus the build time and a debug entry in builds
 * whose type is not release. Tapping the reviews entry reports task 5 as done through the injected
 * use case and opens the app's store page, first through a market URI and then through a web URL.
 * onCreate injects before binding listeners because the review click reads the injected use case;
 * onDestroy unsubscribes it.
 */
package com.ixvirio.app.classes.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.interactor.home.HomeStreetTaskCompleteUseCase;
import com.ixvirio.app.presentation.internal.di.components.DaggerIxvirioActivityComponent;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

public class AboutActivity extends LoveTitleBarActivity {
	private View about_setting_debug;
	private View about_reviews;
	private TextView textView_version;

	@Inject
	protected HomeStreetTaskCompleteUseCase mHomeStreetTaskCompleteUseCase;

    @Override
    public int getContentLayout() {
        return R.layout.settings_about;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeInjector();
		initView();
		bindListener();
	}

	@Override
	protected void initializeInjector() {
		super.initializeInjector();
		DaggerIxvirioActivityComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.ixvirioActivityModule(new IxvirioActivityModule())
				.build()
				.inject(this);
	}

	public void initView() {
		textView_version = findViewById(R.id.textView_version);
		// Any build type other than the exact string "release" gets a second line with the build
		// time, formatted yyyy-MM-dd HH:mm:ss in the device locale.
		if (!AppTools.getBuildType().equals("release")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			textView_version.setText(getString(R.string.app_name) + " "
					+ AppUtils.getAppVersionName() + "\n"
					+ format.format(new Date(AppTools.getBuildTime())));
		} else {
			textView_version.setText(getString(R.string.app_name) + " "
					+ AppUtils.getAppVersionName());
		}

	}

	private JSONObject appShareInfo = null;
	private String ACTION = "com.ixvirio.setting";

	/**
	 * Marks the task done with task_done 1 and ignores the result through DefaultSubscriber;
	 * nothing is sent if injection has not set the use case.
	 */
	private void doTaskAction(int task_id) {
		if (null != mHomeStreetTaskCompleteUseCase) {
			UseCaseParams params = new UseCaseParams();
			params.setInt("task_id", task_id);
			params.setInt("task_done", 1);
			mHomeStreetTaskCompleteUseCase.execute(
					new DefaultSubscriber<>(),
					params);
		}
	}

	public void bindListener() {
		about_reviews = findViewById(R.id.about_reviews);
		about_reviews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doTaskAction(5);
				String PackagesName = AboutActivity.this.getPackageName();
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK opens the store in its own task. The same intent is reused for the
				// fallback with only its data changed.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					intent.setData(Uri.parse("market://details?id="
							+ PackagesName));
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					try {
						intent.setData(Uri
								.parse("http://play.google.com/store/apps/details?id="
										+ PackagesName));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		about_setting_debug = findViewById(R.id.about_setting_debug);
		// The click listener is bound in both cases, but a GONE view takes no taps, so the debug
		// screen can be reached only outside release builds.
		if (!AppTools.getBuildType().equals("release")) {
			about_setting_debug.setVisibility(View.VISIBLE);
		} else {
			about_setting_debug.setVisibility(View.GONE);
		}

		about_setting_debug.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Router.Common.createDebugStation()
						.setLeftButtonType(1)
						.start(AboutActivity.this);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Relies on onCreate having injected the use case before the activity is destroyed.
		mHomeStreetTaskCompleteUseCase.unsubscribe();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity closes once with the slide-right
		// transition instead of the default one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
