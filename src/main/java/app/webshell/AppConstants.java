package app.webshell;

public final class AppConstants {
}
