package pk

/**
 * What a grab sends beside the order (the selector's touch, [orderrequest.CheatModel]); the api that sends the
 * grab puts it in the request as JSON.
 */
interface StriveParams
