/*
 * Shows the register_city_list array resource as a list and narrows it through the adapter's
 * filter as the search box changes. When a row is tapped, the activity finishes with RESULT_OK and
 * that name. The click listener and the text watcher share one adapter, so a click always reads
 * from the list as it is currently filtered.
 */
package com.solderel.userregisterlibrary.modules.selectcity.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.solderel.userregisterlibrary.R;
import com.solderel.userregisterlibrary.base.SimpleActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择城市：按输入筛选城市列表，点选的城市以 INTENT_KEY_CITY 返回
 */
public class SelectCityActivity extends SimpleActivity {
    public static final String INTENT_KEY_CITY = "city";

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initEventAndData() {
        setToolBar((Toolbar) findViewById(R.id.toolbar), "选择城市");
        // The array is copied into an ArrayList because Arrays.asList gives a fixed-size list, and
        // ArrayAdapter's add, remove and clear would throw on it.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.register_city_list))));
        ListView cityLv = (ListView) findViewById(R.id.lv_city);
        cityLv.setAdapter(adapter);
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the filtered list, so the position matches the row seen on screen
                // even after narrowing.
                setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_CITY, adapter.getItem(position)));
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is passed on, and an empty string brings back the full list.
                // Filtering runs asynchronously, so the list updates shortly after typing.
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
