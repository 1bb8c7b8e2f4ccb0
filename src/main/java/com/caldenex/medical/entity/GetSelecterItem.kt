/*
 * Maps selector keys to display values and splits selector lists into parallel key and value
 * lists. Each lookup scans its whole SelectorEntity list rather than stopping at the first match.
 */
package com.caldenex.medical.entity

import java.util.ArrayList

object GetSelecterItem{
    /**
     * If a key appears more than once, the value of its last entry is returned; an unknown key
     * returns an empty string.
     */
    fun getDisease(key: String) : String {
        var name = ""
        for (disease: SelectorEntity in SelectorEntity.familyDisease){
            if (disease.key == key){
                name = disease.value
            }
        }
        return name
    }

    fun getDrugAllergy(key: String) : String {
        var name = ""
        for (allergy: SelectorEntity in SelectorEntity.drugAllergy){
            if (allergy.key == key){
                name = allergy.value
            }
        }
        return name
    }

    fun getSocialSecurity(key: String) : String {
        var name = ""
        for (security: SelectorEntity in SelectorEntity.socialSecurity){
            if (security.key == key){
                name = security.value
            }
        }
        return name
    }


    /**
     * Keeps the input order, so each index here matches the same index from getListValues.
     */
    fun getListKeys(list: ArrayList<SelectorEntity>): ArrayList<String>{
        var strings = ArrayList<String>()
        for (items: SelectorEntity in list){
            strings.add(items.key)
        }
        return strings
    }

    fun getListValues(list: ArrayList<SelectorEntity>): ArrayList<String>{
        var strings = ArrayList<String>()
        for (items: SelectorEntity in list){
            strings.add(items.value)
        }
        return strings
    }


}
