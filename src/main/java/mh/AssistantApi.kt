package mh

import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import jh.DialogueConfig

object AssistantApi {

    private const val API_RECOMMEND = "dSessionRecommend"
    private const val API_SURVEY = "dSessionSurveyTrigger"
    private const val API_HISTORY = "dSessionDialogueHistoryList"
    private const val API_FEEDBACK = "dSessionDialogueFeedback"
    private const val API_STOP_ASK = "dSessionDialogueStopAsk"
    private const val API_RESET = "dSessionReset"
    private const val API_SWITCH = "dAssistantSwitch/index"

    /**
     * 拉取推荐问题。
     */
    fun fetchRecommend(callback: NetRequestCallback<AiRecommendResponse>?): Any? {
        // Each method returns whatever request() returns, typed as Any?, for the caller to keep or
        // ignore.
        return ApiRequests.agentBuilder(API_RECOMMEND).let {
            NetRequestManager.getInstance().request(it.build(), callback)
        }
    }

    /**
     * 停止回答。
     */
    fun stopAsk(sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        return ApiRequests.agentBuilder(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .putParams(mapOf("dialogue_id" to (dialogueId ?: "")))
            .let { NetRequestManager.getInstance().request(it.build(), callback) }
    }

    /**
     * 切换助手（driver API）。
     */
    fun switchAssistant(dataJson: String?, sessionId: String?, dialogueId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        // Uses the driver base URL, so this path resolves under apiV1DriverUrl and not under the
        // agent prefix.
        return ApiRequests.driverBuilder(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
            .let { NetRequestManager.getInstance().request(it.build(), callback) }
    }

    /**
     * 重置会话。
     */
    fun reset(sessionId: String?, callback: NetRequestCallback<BaseNetResponse>?): Any? {
        return ApiRequests.agentBuilder(API_RESET)
            .addQueryParameter("session_id", sessionId)
            .let { NetRequestManager.getInstance().request(it.build(), callback) }
    }

    /**
     * 对话反馈。
     */
    fun feedback(dialogueId: String?, boxId: String?, buttonKey: String?, isSelected: Int, sessionId: String?, callback: NetRequestCallback<AiFeedbackResponse>?): Any? {
        return ApiRequests.agentBuilder(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
            .let { NetRequestManager.getInstance().request(it.build(), callback) }
    }

    /**
     * 拉取历史消息。
     *
     * maxNum 从 DialogueConfig.maxNum() 读取。
     */
    fun fetchHistory(callback: NetRequestCallback<AiHistoryResponse>?): Any? {
        return ApiRequests.agentBuilder(API_HISTORY)
            .addQueryParameter("max_num", DialogueConfig.maxNum())
            .let { NetRequestManager.getInstance().request(it.build(), callback) }
    }

    /**
     * 触发问卷。
     */
    fun fetchSurvey(sessionId: String?, callback: NetRequestCallback<AiSurveyResponse>?): Any? {
        return ApiRequests.agentBuilder(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
            .let { NetRequestManager.getInstance().request(it.build(), callback) }
    }
}
