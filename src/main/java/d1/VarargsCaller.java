package d1;

import androidx.annotation.NonNull;

/**
 * 可变参数的 call 接口
 */
public interface VarargsCaller<Result> {

    /**
     * call 返回结果
     */
    Result call(@NonNull Object... args);
}
