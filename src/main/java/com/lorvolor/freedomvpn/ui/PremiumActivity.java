/*
 * Subscription screen whose content is one ListView. onCreate connects a BillingClient that sends
 * purchases to PremiumPurchaseListener and its setup result to PremiumBillingListener. Once
 * products arrive, showProducts fills the list. Tapping row n launches the billing flow for
 * products element n, so rows and products must stay in the same order.
 */
package com.lorvolor.freedomvpn.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.PremiumBillingListener;
import app.billing.PremiumPurchaseListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** The subscription screen: lists the subscriptions, and tapping one launches its billing flow. */
public class PremiumActivity extends AppCompatActivity {

    public BillingClient billingClient;
    public List products;
    public ListView productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productList = new ListView(this);
        setContentView(productList);
        // The list has no adapter until showProducts runs, so no row can be tapped while products
        // is still null.
        productList.setOnItemClickListener((parent, view, position, id) -> billingClient.launchBillingFlow(this,
                BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) products.get(position)).build()));

        billingClient = BillingClient.newBuilder(this)
                .setListener(new PremiumPurchaseListener(this))
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new PremiumBillingListener(this));
    }

    public void showProducts() {
        productList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, products));
    }
}
