/*
 * Routes a tap in the code history list. Records marked by json_hash open the scan hint screen
 * with their data string; all other records open the product detail screen with their full JSON.
 * Both use the right_in/left_out transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

class HistoryMixedItemClickListener implements AdapterView.OnItemClickListener
{
    final ValidHistory	history;

    HistoryMixedItemClickListener(final ValidHistory history)
    {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Intent intent = null;
        try
        {
            JSONObject json = new JSONObject(history.codeRecords.get(position));
            // A record takes this branch only when json_hash equals "json".hashCode(); its "data"
            // string is passed as code, with from_history set to true. A record without json_hash,
            // or with any other number, goes to product detail.
            if (json.has("json_hash") && json.getInt("json_hash") == "json".hashCode())
            {
                intent = new Intent(history, ScanJumpHint.class);
                intent.putExtra("from_history", true);
                intent.putExtra("code", json.getString("data"));
            }
            else
            {
                intent = new Intent(history, ProductDetailNew.class);
                // The whole record, extra keys included, is passed on as text.
                intent.putExtra("json", json.toString());
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        history.startActivity(intent);
        history.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
