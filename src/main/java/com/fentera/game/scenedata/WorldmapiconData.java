/*
 * Decodes a world-map icon record from a binary stream: base actor fields, then an atlas name,
 * three image names and a stage type, read back through getters after init.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldmapiconData extends ActorData {
    private String atals; //0
    private String closePng; //1
    private String hardPng; //3
    private String openPng; //2
    private int stageId;
    private int stageType; //4

    public WorldmapiconData() {
    }

    public String getAtals() {
        return atals;
    }

    public String getClosePng() {
        return closePng;
    }

    public String getHardPng() {
        return hardPng;
    }

    public String getOpenPng() {
        return openPng;
    }

    public int getStageId() {
        return stageId;
    }

    public int getStageType() {
        return stageType;
    }

    @Override
    public void init(DataInputStream input) throws IOException {
        super.init(input);
        this.atals = this.readString(input);
        this.closePng = this.readString(input);
        // Open is read before hard, matching the position numbers on the fields; swapping these
        // reads would put each name in the other's field.
        this.openPng = this.readString(input);
        this.hardPng = this.readString(input);
        // Read last, as a big-endian four-byte int.
        this.stageType = input.readInt();
    }
}
