// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), which no registry here
// serves. The app's screens extend it and call only AppCompatActivity members.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * Empty here; the library's SupportActivity also routes back presses through its fragments.
 */
public class SupportActivity extends AppCompatActivity {
}
