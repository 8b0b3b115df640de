package q60;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

public class CallTrace {
  public final String TAG = CallTrace.class.getSimpleName();

  public final InterceptorTree tree = new InterceptorTree();

  // Timing.
  public long startTime;
  public long callStartTime;
  public long endTime;
  public boolean stale;
  public String method;

  /**
   * 统一网络链接
   */
  public final TransCall transCall = new TransCall();

  /**
   * 链接
   */
  public ConnectionRecord connectionRecord = new ConnectionRecord(this);

  public Request request;

  public EventListener eventListener;

  // 重试次数
  public int retryCount;

  /**
   * 记录过的host
   */
  public final Set<String> hosts = new HashSet<>();

  /**
   * 记录过的Ip
   */
  public final Set<String> ips = new HashSet<>();

  /**
   * 链接的保存
   */
  public List<ConnectionRecord> connections = new ArrayList<>();

  public boolean canceled;

  public void setEventListener(EventListener eventListener) {
    this.eventListener = eventListener;
  }

  public EventListener getEventListener() {
    return eventListener;
  }

  public String getMethod() {
    return method;
  }

  public boolean isStale() {
    return stale;
  }

  public void setStale(boolean stale) {
    this.stale = stale;
  }

  public long getStartTime() {
    return startTime;
  }

  public long getCallStartTime() {
    return callStartTime;
  }

  public long getCallDuration() {
    // Before onStart has run, callStartTime is 0, so the result is the negated start time.
    return callStartTime - startTime;
  }

  @NonNull
  public List<ConnectionRecord> getConnections() {
    return connections;
  }

  @NonNull
  public TransCall getTransCall() {
    return transCall;
  }

  @NonNull
  public ConnectionRecord getConnectionRecord() {
    return connectionRecord;
  }

  public boolean usesTransCall() {
    return transCall.hundredsixtynineexpecv();
  }

  public boolean isCancelled() {
    // && binds tighter than ||, so this is true when the canceled flag is set, or when the
    // recorded error's message contains "Canceled".
    return canceled || connectionRecord.getError() != null
        && connectionRecord.getError().getMessage() != null
        && connectionRecord.getError().getMessage().contains("Canceled");
  }

  public int getRetryCount() {
    return retryCount;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public long getRequestBodyFlow() {
    return transCall.hundredsixtynineexpecv() ?
        transCall.hundredsixtynineeurcnd() : connectionRecord.getRequestHeaderTiming().requestBodyFlow;
  }

  public long getResponseBodyBytes() {
    return transCall.hundredsixtynineexpecv() ?
        transCall.hundredsixtyninepeuprxs() : connectionRecord.getResponseTiming().responseBodyFlow;
  }

  // 已记录的链接数，TransCall 计为一个
  public int getConnectionCount() {
    // For example, 2 recorded connections plus the TransCall give 3.
    int transCallCount = transCall.hundredsixtyninejvswl() ? 1 : 0;
    return connections.size() + transCallCount;
  }

  public int getRouteCount() {
    // One host or IP counts as no route change. For example, 3 hosts and 1 IP give max(2, 0) = 2.
    // With both sets empty the result is -1.
    return Math.max(hosts.size() - 1, ips.size() - 1);
  }

  public long getTotalDuration() {
    return endTime - startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
    // Keeps the connection record's start aligned with the trace start.
    connectionRecord.setStartTime(startTime);
  }

  public void addHost(String host) {
    logging.Logger.log(TAG, "hostRecord host = " + host);
    hosts.add(host);
  }

  public void addIp(String ip) {
    ips.add(ip);
  }

  public void onCanceled(@NonNull Call call) {
    this.canceled = true;
  }

  /**
   * 耗时信息的描述
   */
  public String getTimingDescription() {

    // Both branches describe timings relative to startTime.
    return usesTransCall() ?
        transCall.hundredsixtyninecnmae(startTime) :
        connectionRecord.getTimingDescription(startTime);
  }

  public void onFailed(Call call, IOException e) {
    // The start step runs first, so a failure that arrives without a prior start still gets
    // callStartTime, method and request filled in.
    this.onStart(call);
    connectionRecord.onFailed(e);
  }

  /**
   * 返回描述网络具体通路的一个对象
   *
   * @return 描述网络通路的对象
   */
  public String getConnectionDescription() {

    return usesTransCall() ?
        transCall.hundredsixtyninegszafuonv() : getConnectionRecord().getConnectionDescription();
  }

  /**
   * 从责任链取出记录，没有则新建
   * @param chain 责任链
   * @return 记录
   */
  public static @NonNull
  CallTrace getOrCreate(@NonNull Interceptor.Chain chain) {
    // A trace created here is not stored as a request tag, so a later fromChain on the same chain
    // still returns null.
    CallTrace obj = fromChain(chain);

    if (null == obj) {
      obj = new CallTrace();
    }
    return obj;
  }

  public static @Nullable
  CallTrace fromChain(@NonNull Interceptor.Chain chain) {
    // Looked up by the CallTrace class tag; null when the request carries none.
    return chain.call().request().tag(CallTrace.class);
  }

  public static @Nullable
  CallTrace fromCall(@NonNull Call call) {
    return call.request().tag(CallTrace.class);
  }

  public static @Nullable
  CallTrace fromRetrofit(@NonNull retrofit2.Call<?> call) {
    return call.request().tag(CallTrace.class);
  }

  public void onStart(Call call) {
    // Skips when the call has already started and its cancel state is unchanged, so a change in
    // cancellation lets the start be recorded again.
    if ((this.callStartTime != 0L) && (call.isCanceled() == canceled)) {
      return;
    }
    this.connectionRecord.start();
    // A request set earlier is kept; the call's request is used only when none was set.
    this.request = request == null ? call.request() : request;
    this.callStartTime = SystemClock.uptimeMillis();
    this.method = request.method();

    transCall.hundredsixtynineddhvr(callStartTime);
    this.canceled = call.isCanceled();
    com.didiglobal.rabbit.stat.hundredsixtyninelzbzc_2.hundredsixtyninepjvdafsd(call, this.request);
  }

  public Request getRequest() {
    return request;
  }
}
