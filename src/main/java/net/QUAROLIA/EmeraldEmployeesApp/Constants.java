package net.QUAROLIA.EmeraldEmployeesApp;

public class Constants {


    // Notification channel
    public static final String CHANNEL_ID = "my_channel_01"; // The id of the channel.
    public static final String CHANNEL_NAME = "EEP Notification"; // The user-visible name of the channel.
    public static final String CHANNEL_DESCRIPTION = "EEP"; // The user-visible description of the channel.

}
