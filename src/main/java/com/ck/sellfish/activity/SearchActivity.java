/*
 * Searches all products by name. The list starts empty through MoreFishActivity.showFish, which
 * also sets the tap that opens details. Each search rescans allFish and replaces the adapter's
 * list.
 */
package com.ck.sellfish.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ck.sellfish.R;
import com.ck.sellfish.adapter.FishDetailsAdapter;
import com.ck.sellfish.bean.FishDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the products whose name holds the typed text; a tap opens its details.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        back(R.id.tv_fh);
        EditText etSearch = findViewById(R.id.et_search);
        FishDetailsAdapter adapter = MoreFishActivity.showFish(this, findViewById(R.id.rv_search), new ArrayList<>());
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty and shows the toast.
            String text = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
                return;
            }
            List<FishDetailsBean> found = new ArrayList<>();
            for (FishDetailsBean bean : MoreFishActivity.allFish()) {
                // A plain substring test: "奶茶" matches any name containing it anywhere.
                if (bean.getName().contains(text)) {
                    found.add(bean);
                }
            }
            // Replaces the whole list; when nothing matches, the list is emptied.
            adapter.setNewInstance(found);
        });
    }
}
