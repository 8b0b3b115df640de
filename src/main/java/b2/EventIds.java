package b2;

/**
 * Ids are strings passed as eventId, so each value must stay unique; negative ids mark error and
 * exception events.
 */
public interface EventIds {
    String EVENT_ID_ERROR_TRIGGER = "-1";//启动实人控件抛出异常
    String EVENT_ID_ERROR_CALLBACK = "-2";//flutterresult回调error异常

    String EVENT_ID_PROCEDURE_REQUEST = "2";//大过后端生成步骤信息
    String EVENT_ID_PROCEDURE_CALLBACK = "3";//获取大过的步骤码
    String EVENT_ID_PROCEDURE_NEXT = "4";//进行下一个步骤

    String EVENT_ID_CARFACE_TRIGGER = "5";//进入车脸对比
    String EVENT_ID_CARFACE_CALLBACK = "6";//车脸对比结束

    String EVENT_ID_FACE_TRIGGER = "7";//进入脸脸对比
    String EVENT_ID_FACE_CALLBACK = "8";//脸脸对比结束

    String EVENT_ID_DOORGOD_TRIGGER = "9";//调用鹰眼
    String EVENT_ID_DOORGOD_CALLBACK = "10";//鹰眼回调

    String EVENT_ID_OCR_TRIGGER = "11";//调用OCR
    String EVENT_ID_OCR_CALLBACK = "12";//OCR回调

    String EVENT_ID_PAGE_H5_TRIGGER = "13";//进入H5页
    String EVENT_ID_ENTER_PAGE_NATIVE_TRIGGER = "14";//进入native页

    String EVENT_ID_END_TRIGGER = "15";//结束流程

    String EVENT_ID_PAGE_H5_CLOSE = "16";//关闭H5页
    String EVENT_ID_PAGE_H5_PRESS_BUTTON = "17";//点击H5页按钮
    String EVENT_ID_PAGE_NATIVE_CLOSE = "18";//关闭native页
    String EVENT_ID_PAGE_NATIVE_PRESS_BUTTON = "19";//点击native页的按钮

    String EVENT_ID_GREATWALL_GET_ONEID = "20";//大网调用服务端接口，获取ONEID返回
    /**
     * Ids between "20" and "49" and between "49" and "54" are not used here.
     */
    String EVENT_ID_EXIT_SDK = "49";//退出大过sdk


    String EVENT_ID_GUIDEPAGE_VIEW = "54";//页面展示事件
    String EVENT_ID_GUIDEPAGE_BEGIN = "55";//点击“开始实名”事件

    /**
     * Sent automatically by ReportManager.init.
     */
    String EVENT_ID_ENTER_SDK = "1";//进入大过sdk

    /**
     * Used by ReportManager.reportException, with the message and stack trace in the error map.
     */
    String EVENT_ID_LOG_EXCEPTION = "-110";//Exception打点
}
