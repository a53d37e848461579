/*
 * Keeps a single in-memory map from a string key to an integer lifecycle state, which isRegistered
 * reads to decide whether a key falls in an accepted state range. Activities and fragments are
 * keyed by their toString text. Fragment states are stored 100 higher so that isRegistered can
 * tell them apart. Entries stay until remove or one of the unregister methods drops the key.
 */
package com.example.sdk.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 生命周期管理器
 */
public class GeneraLifeObser {
    /**
     * Keys are object toString values or caller-chosen strings; putting an existing key replaces
     * its state.
     */
    private ArrayMap<String, Integer> observers = new ArrayMap<>();
    private static GeneraLifeObser instance;

    public static final int LIFE_STATE_1 = 1;
    public static final int LIFE_STATE_2 = 2;
    public static final int LIFE_STATE_3 = 3;
    public static final int LIFE_STATE_4 = 4;
    public static final int LIFE_STATE_5 = 5;
    public static final int LIFE_STATE_6 = 6;
    public static final int LIFE_STATE_7 = 7;
    public static final int LIFE_STATE_8 = 8;
    public static final int LIFE_STATE_9 = 9;
    public static final int LIFE_STATE_10 = 10;

    public static void registerActivity(Activity activity, int state){
        GeneraLifeObser.getInstance().put(activity+"",state);
    }

    public static void registerFragment(Fragment fragment, int state){
        GeneraLifeObser.getInstance().put(fragment+"",state+100);
    }
    public static void putKey(String key,int state){
        GeneraLifeObser.getInstance().put(key,state);
    }
    private GeneraLifeObser(){}

    public static GeneraLifeObser getInstance(){
        if(instance == null){
            instance = new GeneraLifeObser();
        }
        return instance;
    }
    public void put(String key,int state){
        observers.put(key, state);
    }

    public Integer getState(String key){
        return observers.get(key);
    }
    public void remove(String key){
        observers.remove(key);
    }

    public static Integer lookupState(String key){
        return GeneraLifeObser.getInstance().getState(key);
    }
    public static boolean isRegistered(String key){
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Integer state  = GeneraLifeObser.lookupState(key);
        if(state == null){
            return false;
        }else {
            //Fragment 的状态在登记时加了 100
            if(state > 100){
                // Fragments count as registered for states 1 to 7: LIFE_STATE_3 is stored as 103,
                // becomes 3 and returns true. A fragment stored with state 0 is held as 100, fails
                // the test above and falls to the other range, where it is false.
                state -= 100;
                if(state >= LIFE_STATE_1 && state < LIFE_STATE_8)
                {
                    return true;
                }else {
                    return false;
                }
            }else {
                // Other keys count as registered for states 2 to 8, so an activity at LIFE_STATE_1
                // or LIFE_STATE_9 reads as not registered; a putKey value above 100 is treated as
                // a fragment.
                if(state >= LIFE_STATE_2 && state < LIFE_STATE_9)
                {
                    return true;
                }else {
                    return false;
                }
            }
        }
    }

    public static void unregisterActivity(AppCompatActivity activity){
        GeneraLifeObser.getInstance().remove(activity+"");
    }

    public static void unregisterFragment(Fragment fragment){
        GeneraLifeObser.getInstance().remove(fragment+"");
    }

    public static void unregisterFragmentActivity(FragmentActivity activity){
        GeneraLifeObser.getInstance().remove(activity+"");
    }
}
