package talvibex;

import com.didi.sdk.keyreport.tools.KeyReportUtils;
import com.didi.sdk.keyreport.ui.widge.popupdialog.BubbleBitmapParams;

import java.util.HashMap;

/**
 * Mutable options bag for the event vote popup; callers set the public fields directly before use.
 */
public class TalviBexParams {
   /**
    * Values for navi_status: 1 is light navigation, 2 is full navigation.
    */
   public static final int NAVI_STATUS_LIGHTNAV = 1;
   public static final int NAVI_STATUS_FULLNAV = 2;
   public BubbleBitmapParams.OnVoteListener listener;
   public boolean isCloseTouchOutside;
   public boolean isAutoClose = true;
   public int navi_status;
   public String eventId;
   public int subId;
   public int type;
   public boolean isNightMode = false;
   public boolean useHaitunNewStyle;

   /**
    * Auto-close delays for the plain window and the detail window; the video delay is read from
    * KeyReportUtils once, when the object is created.
    */
   public int window_autoclose_time = 10;
   public int window_detail_autoclose_time = 20;
   public int window_video_autoclose_time = KeyReportUtils.getVideoAutoCloseTime();
   public HashMap<String, String> omageAttrs;
   public String thumbnail;
   public boolean autoDismissWhenGotoEventDetailPage = true;
   public boolean isAutoShow = false;
   public boolean isShowAvoidButton = false;
   public int eventIconIndex;
   public boolean isSupportUserEXP = false;
   public boolean isShowBarrage = false;
   public boolean isSupportQuickComment = false;
   public boolean backgroundDimEnable = false;
   public boolean isRoadCondition = false;
   public boolean animateShow = false;

   /**
    * backgroundDimEnable, isRoadCondition and animateShow are not printed here, so two instances
    * can print alike yet behave differently.
    */
   public String toString() {
      return "TalviBexParams{listener=" + this.listener + ", isCloseTouchOutside=" + this.isCloseTouchOutside + ", isAutoClose=" + this.isAutoClose + ", navi_status=" + this.navi_status + ", eventId='" + this.eventId + '\'' + ", subId=" + this.subId + ", type=" + this.type + ", isNightMode=" + this.isNightMode + ", useHaitunNewStyle=" + this.useHaitunNewStyle + ", window_autoclose_time=" + this.window_autoclose_time + ", window_detail_autoclose_time=" + this.window_detail_autoclose_time + ", window_video_autoclose_time=" + this.window_video_autoclose_time + ", omageAttrs=" + this.omageAttrs + ", thumbnail='" + this.thumbnail + '\'' + ", autoDismissWhenGotoEventDetailPage=" + this.autoDismissWhenGotoEventDetailPage + ", isAutoShow=" + this.isAutoShow + ", isShowAvoidButton=" + this.isShowAvoidButton + ", eventIconIndex=" + this.eventIconIndex + ", isSupportUserEXP=" + this.isSupportUserEXP + ", isShowBarrage=" + this.isShowBarrage + ", isSupportQuickComment=" + this.isSupportQuickComment + '}';
   }
}
