package ri;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.PageJumpApi;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;

import java.util.ArrayList;
import java.util.List;

import sidepage.SidePageFragment;
import z80.PageJumpService;

/**
 * The person-center page of the home side bar: the driver's card, medals, tools and banners, loaded
 * by its {@link HomePresenter} when the page is created. A tap on the name opens the modify-info page,
 * one on the medals the medals page.
 */
public class PersonCenterFragment extends SidePageFragment {

    public HomePresenter presenter;
    public TextView nameView;
    public TextView phoneView;
    public TextView medalsView;
    public LinearLayout toolsView;
    /** The page where the driver edits the card, and the medals page. */
    public String modifyInfoUrl;
    public String medalsUrl;
    public final List<HomeDInfoResponse.BannerItem> banners = new ArrayList<>();

    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hh_home_person_center_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = view.findViewById(R.id.person_center_name);
        phoneView = view.findViewById(R.id.person_center_phone);
        medalsView = view.findViewById(R.id.person_center_medals);
        toolsView = view.findViewById(R.id.person_center_tools);
        nameView.setOnClickListener(v -> openPage(modifyInfoUrl));
        medalsView.setOnClickListener(v -> openPage(medalsUrl));
        presenter = new HomePresenter(requireActivity(), getArguments());
        presenter.setView(this);
        presenter.onCreate(savedInstanceState);
        presenter.requestHomeInfo();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    public void setDriverInfo(String name, String modifyDriverInfoUrl, String phone) {
        nameView.setText(name);
        phoneView.setText(phone);
        modifyInfoUrl = modifyDriverInfoUrl;
    }

    public void setDriverMedals(List<String> medals, String medalsUrl) {
        this.medalsUrl = medalsUrl;
        boolean none = medals == null || medals.isEmpty();
        medalsView.setVisibility(none ? View.GONE : View.VISIBLE);
        medalsView.setText(none ? "" : String.valueOf(medals.size()));
    }

    /** Opens the page in the app's web container through the page-jump service; nothing without an address. */
    void openPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            spi.ServiceLoader.load(PageJumpApi.class).get().jumpWithType(url, PageJumpService.URI_TYPE_H5, null);
        }
    }

    /** One row per tool; a click reports it. */
    public void setTools(List<HomeDInfoResponse.Tool> tools) {
        toolsView.removeAllViews();
        if (tools == null) {
            return;
        }
        for (HomeDInfoResponse.Tool tool : tools) {
            TextView row = new TextView(requireContext());
            row.setText(tool.utilClickLittleRedDot);
            row.setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.reportToolClick(tool);
                }
            });
            toolsView.addView(row);
        }
    }

    /** The banners shown now (their content comes with their log data). */
    public void setBanners(List<HomeDInfoResponse.BannerItem> items) {
        banners.clear();
        banners.addAll(items);
    }
}
