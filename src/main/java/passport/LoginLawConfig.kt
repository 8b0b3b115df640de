package passport

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade

class LoginLawConfig {

    companion object {

        @JvmStatic
        fun setLaws(laws: List<ILoginConfigApi.Law>) {

            // Replaces the law list in the shared login configuration.
            OneLoginFacade.getConfigApi()
                .setLawList(laws)
        }
    }
}
