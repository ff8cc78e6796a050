/*
 * Holds five public constant int arrays of resource identifiers. The array references are final,
 * but Java arrays stay mutable, so any caller can overwrite an element. Code that reads an entry
 * by index depends on the order shown here.
 */
package com.bravoro.art;

public final class AttrIds {
    public static final int[] singleAttrIds = { 
        2130771968
    };
        
    /**
     * This is the only array that names an entry symbolically: the first element comes from the
     * generated R.attr.tabCount, and the second is a literal.
     */
    public static final int[] pairAttrIds = { 
        R.attr.tabCount,
        2130771970
    };
    
    public static final int[] mainAttrIds = { 
        2130771981, 
        2130771982, 
        2130771983, 
        2130771984, 
        2130771985,
        2130771986, 
        2130771987, 
        2130771988, 
        2130771989, 
        2130771990,
        2130771991, 
        2130771992, 
        2130771993, 
        2130771994, 
        2130771995,
        2130771996, 
        2130771997, 
        2130771998, 
        2130771999 
    };
    
    public static final int[] smallAttrIds = { 
        2130771971, 
        2130771972, 
        2130771973, 
        2130771974, 
        2130771975, 
        2130771976, 
        2130771977, 
        2130771978 
    };
    
    public static final int[] androidAttrIds = { 
        16842901, 
        16842902, 
        16842903, 
        16842904, 
        16842905, 
        16842906, 
        16842907, 
        2130771980 
    };
}
