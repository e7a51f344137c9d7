package sqlite

interface OpenHelperFactory {
    fun createRenderer(config: OpenHelperConfig): OpenHelper?
}
