package n70;

import com.fin.pay.pay.net.response.FinPayBaseResponse;

/** The name FinPayApi gives the pay server's answer callback (success, failure, error). */
public interface ResultCallback<T extends FinPayBaseResponse> extends ResponseCallback<T> {
}
