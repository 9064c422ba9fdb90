package cn.welravia.source;

public final class Manifest {
	public static final class permission {
        /**
         * Permission name string; anything that declares or checks this permission must use the
         * same text.
         */
        public static final String RECIVER = "cn.welravia.source.mc.permission.RECIVER";              
    }
}
