package vh0;

import com.xiaojukeji.finance.hebe.net.response.HebeUnifyResponse;

/**
 * Callbacks for one word-recognition session.
 */
public interface WordCallback {

  void onStart();

  void onStop();

  void onError(int error);

  void onVolumeChanged(int volume);

  /**
   * resultType identifies which kind of result answer carries.
   */
  void onSuccess(HebeUnifyResponse answer, int resultType);

  void onFailure(HebeUnifyResponse answer, int resultType);
}
