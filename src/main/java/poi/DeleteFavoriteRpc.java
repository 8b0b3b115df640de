package poi;

import com.sdk.poibase.model.HttpResultBase;

/** The /fav/delete answer: the common errno/errmsg head. */
public class DeleteFavoriteRpc extends HttpResultBase {
}
