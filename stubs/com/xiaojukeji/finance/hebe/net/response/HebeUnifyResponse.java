// Stand-in for the finance SDK's unified network response (no caller reads its members yet).
package com.xiaojukeji.finance.hebe.net.response;

public class HebeUnifyResponse {
}
