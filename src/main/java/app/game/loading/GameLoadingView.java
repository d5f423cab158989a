/*
 * Shows game loading progress as a GameLoader drives it through the LoadListener callbacks. Each
 * callback updates one shared progress value, a ProgressBar, and a label whose container is
 * shifted by a start margin in proportion to the percentage. onStageStart sets a base percentage
 * per stage, and onStageProgress draws a download share on top of that base. onStageFailed
 * switches the label to failure text and reveals the reload button, whose click forwards a retry
 * to the listener. Texts come from language settings when present, otherwise from string
 * resources, and right-to-left languages get reversed digits and a mirrored margin.
 */
package app.game.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.sudpicasso.PicassoProvider;

import app.config.SudConfig;
import app.debug.DebugFlags;
import app.game.host.GameHost;
import app.speech.SpeechConfigHolder;
import app.logging.Logger2;
import app.sdk.SdkHolder;
import app.util.FileUtils2;

import app.loader.MemoryCache;
import app.loader.Stats;
import app.loader.CachingOkHttpDownloader;
import app.loader.Picasso;
import app.loader.Utils;
import app.loader.PicassoExecutorService;
import app.loader.RequestCreator;
import app.loader.Dispatcher;

import java.util.Locale;

import tech.sud.mgp.R;

public class GameLoadingView extends LoadingViewBase implements GameLoader.LoadListener {
    public static final String TAG2 = "LorraDor " + GameLoadingView.class.getSimpleName();

    public final Context context;

    public final View rootView;
    public final TextView reloadButton;
    public final ImageView bigLoadingPic;
    public final ProgressBar loadingProgress;
    public final View progressContainer;
    public final TextView loadingTip;
    public final TextView loadingTipResult;
    public final View loadingPanel;
    /**
     * Base percentage for the current stage. onStageProgress draws base plus a download share
     * without writing the sum back, so only stage starts, completed downloads, onFinish and
     * onLaunch change it.
     */
    public int progress = 0;

    @Override
    public void onStart() {

    }

    @Override
    public void onStageStart(LoadStage stage) {
        // Stage bases are GetMGInfo 20, LoadCore 40 and LoadPackage 90. Any other stage keeps the
        // previous value but still redraws it.
        if (stage == LoadStage.GetMGInfo) {
            progress = 20;
        } else if (stage == LoadStage.LoadCore) {
            progress = 40;
        } else if (stage == LoadStage.LoadPackage) {
            progress = 90;
        }
        // The animated setProgress overload exists only from API 24 (N); older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loadingProgress.setProgress(progress, true);
        } else {
            loadingProgress.setProgress(progress);
        }
        updateProgressText(0, true, progress);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStageFailed(LoadStage stage, int ret, Throwable fail) {
        // Only debug builds show the stage and exception, and fail must then be non-null because
        // toString is called on it.
        if (DebugFlags.ENABLED) {
            loadingTip.setText(stage + " " + fail.toString());
        }
        // A ret of 0 takes the non-error branch of updateProgressText, so the label keeps the
        // normal loading text in that case.
        updateProgressText(ret, true, progress);

        reloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStageProgress(LoadStage stage, long notifyProgress, long notifyMax) {

        // The format takes the last onMessage text and a size string; for example, 512000 of
        // 1024000 bytes gives "500.00KB/1000.00KB".
        String progressFormat = context.getString(R.string.fsm_mgp_game_loading_view_download_update_progress);

        String unit = String.format(Locale.US, "%.2fKB/%.2fKB", 1.0F * notifyProgress / 1024, 1.0F * notifyMax / 1024);
        String progressText = String.format(progressFormat, loadingText, unit);
        loadingTip.setText(progressText);

        if (LoadStage.LoadCore == stage) {
            // This is long division, so notifyMax must be non-zero. For example, 512 of 1024 bytes
            // on base 40 gives 20*512/1024 = 10 and draws 50.
            int loadProgress = Long.valueOf(20 * notifyProgress / notifyMax).intValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loadingProgress.setProgress(progress + loadProgress, true);
            } else {
                loadingProgress.setProgress(progress + loadProgress);
            }
            updateProgressText(0, false, progress + loadProgress);
            // Completion rewrites the base to the same value the stage start already set.
            if (notifyProgress == notifyMax) {
                progress = 40;
            }
        } else if (LoadStage.LoadPackage == stage) {
            // Same scheme with a 50-point share: 256 of 1024 bytes adds 12 (12800/1024, truncated)
            // to the base.
            int loadProgress = Long.valueOf(50 * notifyProgress / notifyMax).intValue();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loadingProgress.setProgress(progress + loadProgress, true);
            } else {
                loadingProgress.setProgress(progress + loadProgress);
            }
            updateProgressText(0, false, progress + loadProgress);
            if (notifyProgress == notifyMax) {
                progress = 90;
            }
        }
    }

    @Override
    public void onLoadingPics(String loadingUrl, String gameId) {
        // Nothing is loaded unless the SDK config enables the loading background.
        if (SdkHolder.config.getShowLoadingGameBg()) {
            // lazily create the shared image loader
            if (Picasso.singleton == null) {
                // Creation is double-checked under the class lock, so concurrent first calls build
                // one instance. PicassoProvider.context must already be set, or this throws
                // IllegalStateException.
                synchronized (Picasso.class) {
                    if (Picasso.singleton == null) {
                        Context providerContext = PicassoProvider.context;
                        if (providerContext == null) {
                            throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        // The disk cache lives under the default cache directory, and the memory
                        // cache is sized for the application. The Stats object and the Dispatcher
                        // share that memory cache.
                        CachingOkHttpDownloader downloader = new CachingOkHttpDownloader(Utils.createDefaultCacheDir(applicationContext));
                        MemoryCache cache = new MemoryCache(Utils.calculateMemoryCacheSize(applicationContext));
                        PicassoExecutorService service = new PicassoExecutorService();
                        Picasso.RequestTransformer transformer = Picasso.RequestTransformer.IDENTITY;
                        Stats stats = new Stats(cache);
                        Dispatcher dispatcher = new Dispatcher(applicationContext, service, Picasso.HANDLER,
                                downloader, cache, stats);
                        Picasso.singleton = new Picasso(applicationContext, dispatcher, cache, null, transformer, null, stats,
                                null, false, false);
                    }
                }
            }
            Picasso loader = Picasso.singleton;
            RequestCreator request;
            // A null URL still builds a request, with a null Uri. A blank or whitespace-only URL
            // throws IllegalArgumentException instead.
            if (loadingUrl == null) {
                request = new RequestCreator(loader, null, 0);
            } else {
                if (loadingUrl.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                Uri uri = Uri.parse(loadingUrl);
                request = new RequestCreator(loader, uri, 0);
            }
            // The result goes straight into the background ImageView, with no callback.
            request.into(bigLoadingPic, null);
        }
    }

    @Override
    public void onMessage(String message) {
        if (DebugFlags.ENABLED) {
            loadingTip.setText(message);
        }
        // Kept for the next onStageProgress, which formats the download sizes after this text.
        loadingText = message;
    }

    @Override
    public void onFinish() {
        // Brings the view back to its initial look: base 10, panel shown, tip visible only in
        // debug builds, reload button hidden.
        progress = 10;
        loadingProgress.setProgress(10);
        loadingPanel.setVisibility(View.VISIBLE);
        if (DebugFlags.ENABLED) {
            loadingTip.setVisibility(View.VISIBLE);
        } else {
            loadingTip.setVisibility(View.INVISIBLE);
        }
        updateProgressText(0, true, progress);
        reloadButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLaunch() {
        Logger2.debug(TAG2, "loading complete");
        // Set to 99 rather than 100. The bar itself is not updated here, only the label and its
        // margin.
        progress = 99;
        updateProgressText(0, true, progress);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    public GameLoadingView(Context ctx) {
        super(ctx);
        this.context = ctx;

        // Inflated without a parent; getView hands this root out.
        rootView = LayoutInflater.from(ctx).inflate(R.layout.fsm_mgp_game_loading_layout, null);
        reloadButton = rootView.findViewById(R.id.reload_btn);
        bigLoadingPic = rootView.findViewById(R.id.big_loading_pic);
        loadingProgress = rootView.findViewById(R.id.loading_progress);
        progressContainer = rootView.findViewById(R.id.fsm_mgp_game_loading_progress);
        loadingTip = rootView.findViewById(R.id.loading_tip);
        loadingTipResult = rootView.findViewById(R.id.loading_tip_result);
        loadingPanel = rootView.findViewById(R.id.loading_panel);
        // The retry text is resolved once here, so a later language change does not update the
        // button.
        reloadButton.setText(getReloadText());
        reloadButton.setOnClickListener(this::onReloadClicked);
        if (!SdkHolder.isShowLoadingGameBg()) {
            bigLoadingPic.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * listener must be set and must implement GameHost.LoadingCallback, or the cast or call
     * throws. The button stays hidden until the next failure shows it again.
     */
    private void onReloadClicked(View ignore) {
        ((GameHost.LoadingCallback) listener).onLoadingRetry();
        reloadButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses the decimal digits of an int, keeping its sign, and returns 0 when the result would
     * overflow. For example, 123 gives 321 and -45 gives -54, while 1000000009 would become
     * 9000000001 and so returns 0.
     */
    public final int reverseInt(int value) {
        int reversed = 0;
        int rest = value;
        // The loop stops with the last digit still in rest so overflow is checked before the final
        // multiply.
        while (rest >= 10 || rest <= -10) {
            reversed = reversed * 10 + rest % 10;
            rest = rest / 10;
        }
        // 214748364 is Integer.MAX_VALUE / 10. At exactly that value, the last digit may be at
        // most 7 (or at least -8 for negatives) for reversed * 10 + digit to fit.
        if (reversed > 214748364 || (reversed == 214748364 && rest > 7) ||
                reversed < -214748364 || (reversed == -214748364 && rest < -8)) {
            return 0;
        }
        return reversed * 10 + rest % 10;
    }

    /**
     * Language settings override the resource text and are looked up by the current
     * SudConfig.language.
     */
    public final String getLoadingTip() {
        SpeechConfigHolder.LanguageSettings languageSettings = SudConfig.getLanguageSettings();
        if (languageSettings != null && languageSettings.loadingTexts != null) {
            return languageSettings.loadingTexts.lookup(SudConfig.language);
        }
        return context.getText(R.string.fsm_mgp_loading_tip_loading).toString();
    }

    public final String getReloadText() {
        SpeechConfigHolder.LanguageSettings languageSettings = SudConfig.getLanguageSettings();
        if (languageSettings != null && languageSettings.reloadTexts != null) {
            return languageSettings.reloadTexts.lookup(SudConfig.language);
        }
        return context.getText(R.string.fsm_mgp_loading_reload_game).toString();
    }

    public final void updateProgressText(int errorCode, boolean lighting, int notifyProgress) {
        if (errorCode == 0) {
            // The progress container is 234 dp wide and slides by its unfilled width. At 40
            // percent, 234*40/100 = 93 dp are filled, so the start margin is -141 dp.
            int marginStart = FileUtils2.dpToPx(context, -(234 - notifyProgress * 234 / 100));
            String txt;
            int textColor;
            if (SudConfig.isRtlLanguage()) {
                // Right-to-left text puts the digits reversed after U+066A, and the margin sign
                // flips, so 40 percent shows "04" with a margin of +141 dp.
                txt = getLoadingTip() + " (" + '\u066A' + reverseDigits(notifyProgress) + ")";
                marginStart = FileUtils2.dpToPx(context, 234 - notifyProgress * 234 / 100);
                textColor = marginStart >= 0 ? marginStart : 0;
            } else {
                txt = getLoadingTip() + " (" + notifyProgress + "%)";
                // Clamped to zero or below, so a percentage above 100, which makes the margin
                // positive, leaves the container unshifted.
                textColor = marginStart > 0 ? 0 : marginStart;
            }
            loadingTipResult.setText(txt);
            if (lighting) {
                // The colour is set only when lighting is true; progress ticks pass false and keep
                // the current colour.
                loadingTipResult.setTextColor(context.getResources().getColor(R.color.fsm_mgp_loading_tip_loading));
            }
            FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(FileUtils2.dpToPx(context, 234), -1);
            progressLayoutParams.setMarginStart(textColor);
            progressContainer.setLayoutParams(progressLayoutParams);
        } else {
            int marginStart = FileUtils2.dpToPx(context, -(234 - notifyProgress * 234 / 100));
            String txt;
            int textColor;
            if (SudConfig.isRtlLanguage()) {
                txt = " (" + '\u066A' + reverseDigits(notifyProgress) + ") " + reverseDigits(errorCode);
                marginStart = FileUtils2.dpToPx(context, 234 - notifyProgress * 234 / 100);
                textColor = marginStart >= 0 ? marginStart : 0;
            } else {
                txt = " (" + notifyProgress + "%) " + errorCode;
                textColor = marginStart > 0 ? 0 : marginStart;
            }
            // -10100 is the code MgInfoLoader reports for an unsupported engine, and it gets the
            // upgrade text; every other code gets the fail tip.
            String msg = -10100 == errorCode ? new StringBuilder().append(appendFormat())
                    .append(txt).toString() : new StringBuilder()
                    .append(getFailTip())
                    .append(txt).toString();
            loadingTipResult.setText(msg);
            if (lighting) {
                loadingTipResult.setTextColor(context.getResources().getColor(R.color.fsm_mgp_loading_tip_fail));
            }
            FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(FileUtils2.dpToPx(context, 234), -1);
            progressLayoutParams.setMarginStart(textColor);
            progressContainer.setLayoutParams(progressLayoutParams);
        }
    }

    private String reverseDigits(int value) {
        // The value is widened to long before Math.abs, so Integer.MIN_VALUE keeps its digits
        // instead of staying negative.
        String digits = new StringBuilder(String.valueOf(Math.abs((long) value))).reverse().toString();
        return value < 0 ? "-" + digits : digits;
    }

    private String getFailTip() {
        SpeechConfigHolder.LanguageSettings languageSettings = SudConfig.getLanguageSettings();
        if (languageSettings != null && languageSettings.failTexts != null) {
            return languageSettings.failTexts.lookup(SudConfig.language);
        }
        return context.getText(R.string.fsm_mgp_loading_tip_fail).toString();
    }

    private String appendFormat() {
        SpeechConfigHolder.LanguageSettings languageSettings = SudConfig.getLanguageSettings();
        if (languageSettings != null && languageSettings.upgradeTexts != null) {
            return languageSettings.upgradeTexts.lookup(SudConfig.language);
        }
        // Without configured text, only zh-CN gets the resource string; every other language gets
        // the fixed English text.
        if (SudConfig.language != null && SudConfig.language.equals("zh-CN")) {
            return context.getText(R.string.fsm_mgp_loading_tip_fail_upgrade).toString();
        }
        return "Load fail, Please upgrade";
    }
}
