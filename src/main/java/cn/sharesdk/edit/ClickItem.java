package cn.sharesdk.edit;

/**
 * A custom entry in the platform list that is not a Platform: EditPageBase.sendPlatforms runs a
 * click for it instead of sharing.
 */
public class ClickItem {
}
