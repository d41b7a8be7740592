package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DataLoader {



    /**
     * One static connection is shared by all callers: each openConnection replaces it, and
     * readLines and disconnect act on whichever connection was opened last.
     */
    private static HttpURLConnection connection;

    /**
     * Method to open the connection to a URL
     */
    public static HttpURLConnection openConnection(String urlPath) throws IOException {
        URL url = new URL(urlPath);
        connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(false);

        return connection;
    }
    /**
     * Method to read data from the URL connection(open connection before reading).
     */
    public static String[] readLines() throws IOException {
        if (connection == null) {
            throw new IOException("Connection is not established.");
        }

        BufferedReader in = new BufferedReader(
                new InputStreamReader(
                        connection.getInputStream()));
        String inputLine;
        List<String> lines = new ArrayList<String>();

        try {
            while ((inputLine = in.readLine()) != null) {
                lines.add(inputLine);
            }
        } finally {
            in.close();
        }


        return lines.toArray(new String[0]);
    }

    /**
     * The field keeps the disconnected connection, so call openConnection again before the next
     * readLines.
     */
    public static void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
