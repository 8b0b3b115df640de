package b;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.model.RecognitionResult;
import com.didi.aoe.model.VisionImage;
import com.didi.aoe.ocr.BankcardInfo;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import com.didichuxing.omega.sdk.Omega;

import logging.Logger;
import recognition.ImageRecognizer;
import apollo.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CardRecognizer {

    public final static int STATE_READY = 0;

    public final static int STATE_INIT_FAILED = 1;

    public final static int STATE_TIMEOUT = 2;

    public final static int STATE_RECOGNIZED = 3;

    public final static int STATE_UNKNOWN = 4;

    public interface ResultCallback {
        void onResult(@NonNull BankcardInfo bankcardInfo);
    }

    public final Logger logger = com.didi.sdk.logging.LoggerFactory.getLogger("GlobalBankcardScanner");
    public final ImageRecognizer<VisionImage, CardInfo> recognizer;
    public ResultCallback resultCallback;
    public final RecognitionConfig defaultConfig = new RecognitionConfig.Builder()
            .addDetectInfoFilter(new ValidDateFilter())
            .addRecognitionFilter(new CardNumberFilter())
            .addTextFilter(new StableCardNumberFilter()).build();
    public RecognitionConfig config;
    public static final int MSG_TIMEOUT = 11;

    public AtomicInteger state = new AtomicInteger(STATE_UNKNOWN);

    public Context context;
    public List<CardInfo> recognizedCards = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    public final Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_TIMEOUT == msg.what) {
                onTimeout();
            }
        }
    };

    public VisionImage bestImage;
    public CardInfo bestCardInfo;

    public final void keepBestResult(@NonNull VisionImage visionImage, @NonNull CardInfo cardInfo) {
        // Only frames with a size-valid number detection compete. A frame replaces the best one
        // only with strictly higher confidence, so on a tie the earlier frame is kept.
        if (null != cardInfo.getCardNumberDetectInfo() && cardInfo.getCardNumberDetectInfo().sizeVaild()) {
            if (null == bestCardInfo || null == bestCardInfo.getCardNumberDetectInfo() ||
                    bestCardInfo.getCardNumberDetectInfo().getConf() < cardInfo.getCardNumberDetectInfo().getConf()) {
                bestCardInfo = cardInfo;
                bestImage = visionImage;
            }
        }
    }

    public CardRecognizer(@NonNull Context context) {
        this.context = context;
        this.recognizer = new ImageRecognizer<>(context, "bank_ocr_detect", "bank_ocr_recognition");
        // Field initializers run before the constructor body, so defaultConfig is already built
        // here.
        setConfig(defaultConfig);
    }

    public boolean isReady() {
        return recognizer.isReady();
    }

    public void setConfig(@NonNull RecognitionConfig config) {
        this.config = mergeConfig(config);
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public final boolean isToggleEnabled(String name) {
        final IToggle toggle = Apollo.getToggle(name);
        return null != toggle && toggle.isEnabled();
    }

    public boolean tryStart() {
        if (null != recognizer && recognizer.isReady() && !recognizer.isBusy()) {
            recognizer.start();
            return true;
        }
        return false;
    }

    public void stop() {
        recognizer.stop();
    }

    /**
     * Cancels the timer and blocks frames before the recognizer is released.
     */
    public void release() {
        reset();
        if (null != recognizer) {
            recognizer.release();
        }
    }

    public void start() {
        state.set(STATE_READY);
        // If a timeout is already pending it is not re-armed, so calling start again does not
        // extend the deadline.
        if (!timeoutHandler.hasMessages(MSG_TIMEOUT)) {
            ensureConfig();
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, config.getTimeoutInMillis());
        }
    }

    public final void deliverResult(@NonNull BankcardInfo card, CardInfo cardInfo) {
        logger.wtf("postBankcardInfo: " + recognizedCards);
        // Cancels the pending timeout first so that onTimeout cannot deliver a second result after
        // this one.
        timeoutHandler.removeMessages(MSG_TIMEOUT);
        // Leaving STATE_READY makes onFrame drop all further frames until start is called again.
        state.set(card.getState());

        if (isToggleEnabled("aoe_biz_bank_card_china_image_upload")) {

            // 防止图片太多，有发送采样
            List<CardInfo> infos = new ArrayList<>();
            // On success only the winning frame's image is kept. On timeout or any other state,
            // the frames seen so far are sampled instead.
            if (STATE_RECOGNIZED == card.getState()) {
                if (cardInfo != null) {
                    infos.add(cardInfo);
                }
            } else if (!recognizedCards.isEmpty()) {
                // Samples at most about ten frames by stepping through the list. For example, 25
                // frames give a step of 25/10+1 = 3, keeping indices 0, 3, …, 24 (9 frames), while
                // 9 frames give a step of 1 and keep all of them.
                int sendFrequency = recognizedCards.size() / 10 + 1;
                for (int i = 0; i < recognizedCards.size(); i += sendFrequency) {
                    infos.add(recognizedCards.get(i));
                }
            }
            try {
                final List<String> imageUris = new ArrayList<>();
                for (CardInfo info : infos) {
                    if (!TextUtils.isEmpty(info.getImageUri())) {
                        imageUris.add(info.getImageUri());
                    }
                }
                // 删除未被采样的图片
                final File chinaImageDir = new File(FileUtil.getModelConfigPath(context, "bank_ocr_china_images"));
                if (chinaImageDir.isDirectory()) {
                    File[] files = chinaImageDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // A file survives only if its path exactly equals one of the sampled
                            // image URI strings. Every other file in the directory is deleted.
                            if (!imageUris.contains(Uri.fromFile(file).getPath())) {
                                file.delete();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                logger.error("postBankcardInfo", ex);
            }
        }
        // The session's frames are let go with its result, whether or not they were sampled.
        recognizedCards.clear();
        if (null != resultCallback) {
            resultCallback.onResult(card);
        }
    }

    public void onFrame(@NonNull byte[] image, int width, int height, int rotation) {
        // Frames are processed only in STATE_READY. In every other state the kept best frame is
        // discarded.
        if (STATE_INIT_FAILED == state.get() || STATE_TIMEOUT == state.get() || STATE_RECOGNIZED == state.get()
                || STATE_UNKNOWN == state.get()) {
            bestImage = null;
            bestCardInfo = null;
            return;
        }

        VisionImage visionImage = new VisionImage(image, width, height, rotation);
        final RecognitionResult result = this.recognizer.recognize(visionImage);
        CardInfo cardInfo;
        CardInfo recognizedInfo;
        ensureConfig();
        if (null != result && null != result.getResult()) {
            cardInfo = (CardInfo) result.getResult();
            keepBestResult(visionImage, cardInfo);

            // 上报原始识别结果
            Omega.trackEvent("aoe_event_process_bankcard_ocr",
                    ResultMapBuilder.toMap(cardInfo, null));

            recognizedCards.add(cardInfo);

            recognizedInfo = (CardInfo) result.getResult();
            // Frames missing either kind of info are still tracked and listed, but they stop here.
            if (null == recognizedInfo.getRecognitionInfo() ||
                    null == recognizedInfo.getCardNumberDetectInfo()) {
                return;
            }
            logger.wtf("Scan [1] 检测过滤");
            // check detect result
            if (null != config.getDetectInfoFilters()) {
                for (InfoFilters.Filter<DetectInfo> filter : config.getDetectInfoFilters()) {
                    // A filter returning true from shouldFilter discards the frame.
                    if (filter.shouldFilter(recognizedInfo.getCardNumberDetectInfo())) {
                        return;
                    }
                }
            }
        } else {
            return;
        }

        logger.wtf("Scan [2] 识别过滤");
        // check recognize result
        if (null != config.getRecognitionFilters()) {
            for (InfoFilters.Filter<RecongnitionInfo> filter : config.getRecognitionFilters()) {
                if (filter.shouldFilter(recognizedInfo.getRecognitionInfo())) {
                    return;
                }
            }
        }

        logger.wtf("Scan [3] 识别结果处理");
        // 所有本地处理都完成，生成返回参数
        // process result
        if (null != config.getTextFilters()) {
            // The first extractor that yields non-empty text decides the result.
            for (TextFilters.Transformer<String, String> extractor : config.getTextFilters()) {
                String text = extractor.transform(recognizedInfo.getRecognitionInfo().getCardNumber());
                // 有结果才生效
                if (!TextUtils.isEmpty(text)) {
                    logger.wtf("Scan [4] 返回结果:" + result);
                    // 有图才回调
                    if (null != bestImage && null != bestCardInfo) {
                        BankcardInfo bankcardInfo = new BankcardInfo();
                        bankcardInfo.setState(STATE_RECOGNIZED); // 识别成功
                        bankcardInfo.setCardNumber(text);
                        // The number and expiry date come from the current frame, while the image
                        // and detection boxes come from the best frame.
                        bankcardInfo.setExpiryDate(recognizedInfo.getRecognitionInfo().getValidDate());
                        bankcardInfo.setImage(bestImage);
                        bankcardInfo.setCardNumberDetectInfo(bestCardInfo.getCardNumberDetectInfo());
                        bankcardInfo.setCardExpiryDateDetectInfo(bestCardInfo.getValidDateDetectInfo());
                        bankcardInfo.setImageUri(bestCardInfo.getImageUri());
                        deliverResult(bankcardInfo, bestCardInfo);
                    }
                    bestImage = null;
                    bestCardInfo = null;
                    return;
                }
            }
        }
    }

    public void reset() {
        state.set(STATE_UNKNOWN);
        timeoutHandler.removeMessages(MSG_TIMEOUT);
    }

    public final void ensureConfig() {
        if (null == config) {
            this.config = defaultConfig;
        }
    }

    public final RecognitionConfig mergeConfig(@NonNull RecognitionConfig config) {
        RecognitionConfig.Builder builder = new RecognitionConfig.Builder().from(defaultConfig);
        // 只合并配置过的项目
        if (config.getTimeoutInMillis() > 100L) {
            builder.setTimeoutInMillis(config.getTimeoutInMillis());
        }
        return builder.build();
    }

    public void setCallback(boolean hasCallback, ImageRecognizer.Callback cb) {
        recognizer.setCallback(hasCallback, cb);
    }

    public final void onTimeout() {
        state.set(STATE_TIMEOUT);
        BankcardInfo bankcardInfo = new BankcardInfo();
        bankcardInfo.setState(STATE_TIMEOUT);
        deliverResult(bankcardInfo, null);
    }
}
