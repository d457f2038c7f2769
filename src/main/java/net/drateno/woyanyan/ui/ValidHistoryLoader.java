/*
 * Fills the four history lists on ValidHistory from historyStore. Each list that comes back empty
 * gets demo entries. The first two receive JSON text from mCannedResponses with demo set to true,
 * and the last two receive one demo CodeRecord each. Only after all four fields are assigned is
 * the handler signalled with code sTabIndex, so the lists must not be read before that message.
 */
package net.drateno.woyanyan.ui;

import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.c.CodeRecord;

import org.json.JSONException;
import org.json.JSONObject;

class ValidHistoryLoader implements Runnable
{
    final ValidHistory	history;

    ValidHistoryLoader(final ValidHistory history)
    {
        this.history = history;
    }

    public void run()
    {
        // The list returned by the store is added to in place, so it must be mutable.
        history.rfidRecords = history.historyStore.getSecondaryProducts();
        try
        {
            // Only a result of size zero gets demo entries. Each canned text is parsed, marked
            // demo and appended in order; if one fails to parse, earlier entries stay and the rest
            // are skipped.
            if (history.rfidRecords.size() == 0)
            {
                for (int i = 0; i < history.mCannedResponses.length; i++)
                {
                    JSONObject json = new JSONObject(history.mCannedResponses[i]);
                    json.put("demo", true);
                    history.rfidRecords.add(json.toString());
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // Draws on the same mCannedResponses as the first list, but a parse failure here is not
        // logged.
        history.codeRecords = history.historyStore.getPrimaryProducts();
        try
        {
            if (history.codeRecords.size() == 0)
            {
                for (int i = 0; i < history.mCannedResponses.length; i++)
                {
                    JSONObject json = new JSONObject(history.mCannedResponses[i]);
                    json.put("demo", true);
                    history.codeRecords.add(json.toString());
                }
            }
        }
        catch (JSONException e)
        {
        }

        // Demo CodeRecords take the current time, so they read as just recorded each time the
        // loader runs.
        history.expressRecords = history.historyStore.getCodes(ProductCodeDao.KIND_CARD);
        if (history.expressRecords.size() == 0)
        {
            CodeRecord product = new CodeRecord();
            product.company = "lianhaowuliu";
            product.data = "608005988305";
            product.time = System.currentTimeMillis();
            product.type = ProductCodeDao.KIND_CARD;
            product.demo = true;
            history.expressRecords.add(product);
        }

        history.scanRecords = history.historyStore.getCodes(ProductCodeDao.KIND_SCAN);
        if (history.scanRecords.size() == 0)
        {
            CodeRecord product = new CodeRecord();
            product.company = "汾酒集团杏花源喜酒";
            product.data = "6914358304366";
            product.time = System.currentTimeMillis();
            product.type = ProductCodeDao.KIND_SCAN;
            product.demo = true;
            history.scanRecords.add(product);
        }

        //加载完成后通知初始化listView
        history.handler.sendEmptyMessage(ValidHistory.sTabIndex);
    }
}
