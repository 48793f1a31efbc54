package com.calbevel.net.result;

import java.util.Locale;

/**
 * Price choices for a consult service, built locally and never fetched. The preset prices come
 * first and the custom price is the last item.
 */
public class ServicePricesResult extends BaseModel
{
    private static final double[] PRESET_PRICES = { 10, 20, 30, 50, 100 };

    public ServicePricesResult.Record[] record_list;

    /**
     * The preset equal to selectedPrice is selected. Any other price of 0 or more goes into the
     * custom item and selects it; a negative one selects nothing.
     */
    public ServicePricesResult(double selectedPrice)
    {
        record_list = new ServicePricesResult.Record[PRESET_PRICES.length + 1];
        boolean found = false;
        for (int i = 0; i < PRESET_PRICES.length; ++i)
        {
            record_list[i] = new ServicePricesResult.Record();
            record_list[i].price = PRESET_PRICES[i];
            if (Double.compare(PRESET_PRICES[i], selectedPrice) == 0)
            {
                record_list[i].is_select = 1;
                found = true;
            }
        }
        ServicePricesResult.Record custom = new ServicePricesResult.Record();
        if (!found && selectedPrice >= 0)
        {
            custom.price = selectedPrice;
            custom.is_select = 1;
        }
        record_list[PRESET_PRICES.length] = custom;
    }

    @Override
    public ServicePricesResult.Record[] getItems()
    {
        return record_list;
    }

/**
 * One price choice. price stays -1 until set, which shows as an empty price.
 */
public static class Record
{
    public double price = -1;
    public int is_select;

    /**
     * Whole prices show without decimals, e.g. "20元"; others with two, e.g. "12.50元".
     */
    public String getPrice()
    {
        if (price < 0)
        {
            return "";
        }
        if (Double.compare(price, (int) price) == 0)
        {
            return (int) price + "元";
        }
        return String.format(Locale.US, "%.2f元", price);
    }
}
}
