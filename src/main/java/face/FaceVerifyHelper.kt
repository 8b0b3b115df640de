package face

import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import com.didi.safety.onesdk.BIZ_TYPE
import com.didi.safety.onesdk.CollectResult
import com.didi.safety.onesdk.OneSdkParam
import com.didi.sdk.business.api.AppRuntime
import com.didi.sdk.business.api.BusinessHub
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.FaceApi.BooleanCallback
import com.didi.sdk.business.api.FaceApi.CarFaceCallback
import com.didi.sdk.business.api.FaceApi.CarFaceParams
import com.didi.sdk.business.api.FaceApi.CodeCallback
import com.didi.sdk.business.api.FaceApi.FaceParams
import com.didi.sdk.business.api.FaceApi.ResultModel
import com.didi.sdk.business.api.FaceApi.SdkCallback
import com.didi.sdk.business.api.FaceApi.VoiceParams
import com.didi.sdk.business.api.LoginState
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.SdkEnv
import com.didi.sdk.business.api.SwitchConfig
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.DiFaceConfig
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.core.DiFaceResult
import facenet.FaceNetwork
import launcher.OneSdkLauncher
import org.json.JSONObject
import request.HttpRequest

/**
 * 各种人脸识别能力封装
 */
object FaceVerifyHelper {
    private const val TAG = "FaceVerifyHelper -> "
    internal const val FACE_RESULT_CODE_SERVER_ERROR = 3

    ///---------------------------------  public interface ----------------------------------------
    /**
     * 初始化SDK
     */
    fun initSdk(@NonNull context: Context) {
        DiFace.setHost(BusinessHub.getInstance().config.host)
        DiFace.initialize()

        FaceNetwork.getInstance().setHost(BusinessHub.getInstance().config.host)
        FaceNetwork.getInstance().init(context)

        OneSdkLauncher.init(context)
    }

    /**
     * 人脸识别
     * @param params 调用参数
     * @param callback 调用结果回调
     */
    @JvmOverloads
    fun verifyFace(
        params: FaceParams,
        callback: SdkCallback? = null
    ) {
        // The config is rebuilt on each verification so it uses the current application context
        // and debug flag.
        DiFace.setConfig(
            DiFaceConfig.Builder()
                .setContext(AppRuntime.get().appContext)
                .setDebug(SdkEnv.get().isDebuggable)
                .build()
        )

        AppLogger.getInstance().info(TAG, "start. bizCode = ${params.bizCode}")
        val faceParam = buildFaceParam(params)
        DiFace.startFaceVerify(faceParam) { result ->
            onFaceVerifyResult(params, callback, result)
        }
    }

    /**
     * 请求车载人脸sessionId
     * @param callback 回调，回调参数为结果码code
     */
    @JvmOverloads
    fun requestFaceSession(
        params: CarFaceParams,
        callback: CodeCallback? = null
    ) {
        val reqParams = JSONObject()
        reqParams.put("token", params.token)
        reqParams.put("greatId", params.greatId)
        reqParams.put("host", BusinessHub.getInstance().config.host)

        val request = HttpRequest.Builder(AppRuntime.get().appContext)
            .setParams(reqParams)
            .build()

        // The tracker is notified of the code before the callback, and the response body is not
        // passed on; callers receive only the code.
        FaceNetwork.getInstance().post(request) { code, response ->
            onNetworkResult(params, callback, code, response)
        }
    }

    /**
     * 开始车载人脸识别
     * @param callback 回调，回调参数code、isSuccess
     */
    @JvmOverloads
    fun startCarFace(
        params: CarFaceParams,
        callback: CarFaceCallback? = null
    ) {
        // greatId serves as the session id for the car face flow, the same value sent as "greatId"
        // by requestFaceSession.
        val oneSdkParam = OneSdkParam.Builder()
            .setSessionId(params.greatId)
            .setBizCode(params.bizCode)
            .setToken(params.token)
            .setBizType(BIZ_TYPE.TYPE_CAR_FACE)
            .setHost(BusinessHub.getInstance().config.host)
            .build()

        OneSdkLauncher.start(
            oneSdkParam
        ) { result -> onCarFaceResult(params, callback, result) }
    }

    /**
     * 开始车载声纹识别
     * @param callback 回调，回调参数isSuccess
     */
    @JvmOverloads
    fun startVoiceVerify(
        params: VoiceParams,
        callback: BooleanCallback? = null
    ) {
        val oneSdkParam = OneSdkParam.Builder()
            .setSessionId(params.voiceSession)
            .setBizCode(params.bizCode)
            .setToken(params.token)
            .setBizType(BIZ_TYPE.TYPE_AUDIO)
            .setHost(BusinessHub.getInstance().config.host)
            .build()

        OneSdkLauncher.start(
            oneSdkParam
        ) { result -> notifyCollectResult(callback, result) }
    }



    ///---------------------------------  private implements  ------------------------------------
    private fun onFaceVerifyResult(
        params: FaceParams,
        callback: SdkCallback?,
        diFaceResult: DiFaceResult
    ) {
        // A null DiFaceResult ends here, so no tracking, toast or callback happens and the
        // caller's callback is never invoked for that attempt.
        val resultModel = toResultModel(diFaceResult) ?: return

        // Runs on every result, success included, despite the name; the stat event is sent only
        // while the "hhdriver_face_verify_stat" switch is on.
        reportVerifyFailure(params.bizCode, diFaceResult.sessionId, resultModel)

        // 人脸服务接口异常，上报事件
        if (isServerError(resultModel)) {
            BusinessHub.getInstance().config.tracker?.onFaceError(
                params.bizCode,
                FACE_RESULT_CODE_SERVER_ERROR,
                diFaceResult.sessionId
            )
        }

        val error = resultModel.resultMessage
        // The toast is shown only for a failed result whose caller has not set isIgnoreResultToast
        // and whose message is non-null and not blank; the callback below still fires in every
        // case.
        if (!resultModel.isSuccess() && !params.isIgnoreResultToast && error != null) {
            if (!error.isBlank()) {
                ErrorToaster.getInstance().show(error)
            }
        }
        // Invoked after tracking and any toast, so by the time the caller sees the result those
        // side effects have already run.
        callback?.onResult(resultModel)
    }

    private fun toResultModel(diFaceResult: DiFaceResult?): ResultModel? {
        if (null == diFaceResult) {
            return null
        }

        val model = ResultModel()
        model.sessionId = diFaceResult.sessionId
        model.faceResultCode = diFaceResult.faceResultCode

        // When the SDK gives no resultCode, the model keeps ResultModel's default resultCode,
        // subCode and resultMessage, while sessionId and faceResultCode are still copied.
        val resultCode = diFaceResult.resultCode

        if (null != resultCode) {
            model.resultCode = resultCode.resultCode
            model.subCode = resultCode.subCode
            model.resultMessage = resultCode.resultMessage

            AppLogger.getInstance().debug(
                TAG, "result: ${resultCode.resultCode}, ${resultCode.subCode}, ${resultCode.resultMessage}"
            )
        } else {
            AppLogger.getInstance().debug(TAG, "result: null")
        }

        return model
    }

    private fun buildFaceParam(params: FaceParams): DiFaceParam {
        val param = DiFaceParam()
        param.setAppId(BusinessHub.getInstance().config.appId) // appId

        param.setBizCode(params.bizCode)

        // 人脸域名
        if (!TextUtils.isEmpty(BusinessHub.getInstance().config.host)) {
            param.setHost(BusinessHub.getInstance().config.host)
        }

        // An access token supplied by the caller takes priority; the logged-in user's ticket is
        // the fallback only when that token is null or empty.
        if (!TextUtils.isEmpty(params.accessToken)) {
            // 调用方指定的授权码
            param.setToken(params.accessToken)
        } else {
            // 用户ticket
            param.setToken(LoginState.getInstance().ticket)
        }
        // sessionId
        param.setSessionId(params.sessionId)

        // 用户信息
        if (!TextUtils.isEmpty(params.userInfo)) {
            param.setUserInfo(params.userInfo)
        }

        // 人脸引导页动态文案
        if (!TextUtils.isEmpty(params.guideNotesTitle) || !TextUtils.isEmpty(params.guideNotesContent)) {
            param.setGuideNotes(
                params.guideNotesTitle,
                params.guideNotesContent
            )
        }

        // 经纬度
        CityInfo.getInstance().location?.let {
            param.setLatitude(it.latitude.toString())
            param.setLongitude(it.longitude.toString())
        }
        return param
    }

    /**
     * A null params counts as invalid; otherwise the answer comes from params.isInvalid().
     */
    fun isParamsInvalid(params: FaceParams?): Boolean {
        return if (null != params) {
            params.isInvalid()
        } else {
            true
        }
    }

    /**
     * Both resultCode and subCode must match USER_TOKEN_INVALIDATE; matching resultCode alone
     * returns false.
     */
    fun isTokenInvalid(result: ResultModel?): Boolean {
        val resultCode = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
        return null != result
                && resultCode.resultCode == result.resultCode
                && resultCode.subCode == result.subCode
    }

    /**
     * Compares only resultCode against FACE_RESULT_CODE_SERVER_ERROR (3); subCode is ignored.
     */
    fun isServerError(result: ResultModel?): Boolean {
        return null != result
                && FACE_RESULT_CODE_SERVER_ERROR == result.resultCode
    }

    // 透传人脸验证结果和sessionId，并按开关上报埋点
    private fun reportVerifyFailure(
        bizCode: Int,
        sessionId: String?,
        result: ResultModel
    ) {
        BusinessHub.getInstance().config.tracker?.onVerifyFailed(bizCode, sessionId, result)

        if (SwitchConfig.getInstance().get("hhdriver_face_verify_stat").isOn) {
            BusinessTrackerHub.getInstance().track(
                "hh_face_verify_fail_bt",
                mapOf(
                    "session_id" to sessionId,
                    "uni_code" to result.faceResultCode,
                    "result_code" to result.resultCode,
                    "sub_code" to result.subCode,
                    "result_message" to result.resultMessage
                )
            )
        }
    }

    private fun onNetworkResult(
        params: CarFaceParams,
        callback: CodeCallback?,
        error: Int,
        response: JSONObject?
    ) {
        BusinessHub.getInstance().config.tracker?.onFaceResult(
            params.bizCode,
            error,
            params.greatId
        )
        callback?.onResult(error)
    }

    private fun onCarFaceResult(
        params: CarFaceParams,
        callback: CarFaceCallback?,
        result: CollectResult
    ) {
        // isIgnoreResultNotify suppresses only the tracker event; the callback below is still
        // called with the code and success flag.
        if (!params.isIgnoreResultNotify) {
            BusinessHub.getInstance().config.tracker?.onFaceResult(
                params.bizCode,
                result.code,
                params.greatId
            )
        }

        callback?.onResult(result.code, result.isSuccess)
    }

    private fun notifyCollectResult(
        callback: BooleanCallback?,
        result: CollectResult
    ) {
        // Only the success flag reaches the caller; result.code is dropped for voice verification.
        callback?.onResult(result.isSuccess)
    }
}
