/*
 * Opens the product detail screen for a tapped row in the RFID history list. It passes that
 * record's JSON text as the "json" extra and uses the right_in/left_out transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
    final ValidHistory	history;

    HistoryItemClickListener(final ValidHistory history)
    {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Intent intent = null;
        try
        {
            // position indexes rfidRecords directly, so row order must match that list.
            JSONObject json = new JSONObject(history.rfidRecords.get(position));
            intent = new Intent(history, ProductDetailNew.class);
            intent.putExtra("json", json.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        history.startActivity(intent);
        history.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
