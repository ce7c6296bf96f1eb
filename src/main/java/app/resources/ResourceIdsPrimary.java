/*
 * Holds three mutable static int IDs; any code may reassign them at runtime.
 */
package app.resources;

/**
 * Resource IDs - Primary Set
 */
public final class ResourceIdsPrimary {
    
    public static int firstResourceId = 2131230874;
    
    public static int secondResourceId = 2131230875;
    
    public static int thirdResourceId = 2131230878;
}
