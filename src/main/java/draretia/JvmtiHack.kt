package draretia

import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import java.io.IOException
import jvmtienv.ContextHolder
import jvmtierror.JvmtiErrors
import jvmtireport.StateReporter
import jvmtiutil.DeviceSupport
import jvmtiutil.LogUtil

object JvmtiHack {

    private const val LIB_NAME = "libjvmtiapm.so"

    private const val SUPPORT_ABI = "arm64-v8a"

    private const val TAG = "jvmti"

    private val jvmtiLib = NativeLib()

    private var tiStarted = false

    // hack状态，初始化后即为开启
    private var hackEnabled = false

    // hack是否已经应用
    private var hackApplied = false

    fun startListener() {
        jvmtiLib.attachInit()
        tiStarted = true
    }

    fun collectLoadedClasses(classNameList: MutableList<String>) {
        jvmtiLib.getLoadedClasses(classNameList)
    }

    fun stopListener() {
        // Guards against releasing twice; a second call only logs.
        if (tiStarted) {
            jvmtiLib.attachRelease()
            tiStarted = false
        } else {
            LogUtil.getLogger().i(TAG, "TiListener has been removed already!")
        }
    }

    fun isHack(): Boolean {
        return hackEnabled
    }

    @Throws(JvmTiEnvFailException::class)
    fun applyHack() {
        val jdwpHack = jvmtiLib.setJdwpAllow(true)
        val javaDebug =
            jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)
        // Any non-zero result from either native call counts as failure, and hackApplied stays
        // false, so resetHack will not undo a partial change.
        if (jdwpHack != 0 || javaDebug != 0) {
            // 非预期结果抛异常
            throw JvmTiEnvFailException(
                JvmtiErrors.message(),
                JvmtiErrors.cause(),
                JvmtiErrors.flags(),
                JvmtiErrors.marker()
            )
        }
        hackApplied = true
        LogUtil.getLogger().i(TAG, "hackRelease")
    }

    fun getThreadStackTrace(thr: Thread, depth: Int): String {
        val stacks = jvmtiLib.getStackTrace(thr, depth)
        LogUtil.getLogger().i(TAG, "getStackTrace\r\n$stacks")
        return stacks
    }

    fun setHack(hack: Boolean) {
        hackEnabled = hack
    }

    fun resetHack() {
        // Makes the call a no-op unless applyHack has completed.
        if (hackApplied) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            hackApplied = false
            LogUtil.getLogger().i(TAG, "resetHack")
        }
    }

    /**
     * 进行jvmti初始化
     */
    @Throws(JvmTiEnvFailException::class, IOException::class)
    fun initJvmti(context: Context) {
        LogUtil.getLogger().i(TAG, "JVMTI core init start...")
        ContextHolder.init(context)
        // The check covers API levels from P up to 34 on the arm64-v8a ABI only.
        if (DeviceSupport.isSupported(
                Build.VERSION_CODES.P,
                34,
                SUPPORT_ABI,
                context
            )
        ) {
            System.loadLibrary("jvmtiapm")
            // The agent is attached with the loader that loaded this class, so it can find classes
            // from the same loader.
            val classLoader = javaClass.classLoader!!
            attachJvmtiAgent(LIB_NAME, classLoader)
            // Set only after a successful attach. On unsupported devices hackEnabled keeps its
            // previous value and nothing is reported.
            hackEnabled = true
            StateReporter.report(mapOf("jvmti_state" to "enable"))
        }
    }

    /**
     * @param agentPath agent路径
     * @param classLoader 加载agent使用的classLoader
     */
    @Throws(JvmTiEnvFailException::class, IOException::class)
    fun attachJvmtiAgent(agentPath: String, classLoader: ClassLoader) {
        // P以下不支持jvmti
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LogUtil.getLogger().i(TAG, "package Release need hack")
            applyHack()
            // Attaching requires the runtime to be debuggable, so applyHack must succeed first; if
            // it throws, the attach and the reset are both skipped.
            Debug.attachJvmtiAgent(agentPath, null, classLoader)
            // Turns JDWP and Java debuggability back off once the agent is attached. It runs only
            // if applyHack got as far as setting hackApplied.
            resetHack()
        } else {
            LogUtil.getLogger().w(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }
}
